/*
 * Draws one small round view for each adapter page and colours them so that only the dot at the
 * pager's current item is lit. setViewPager hooks two listeners into the pager. A page-change
 * listener recolours the existing dots, and an adapter observer rebuilds the whole row when the
 * data changes. redraw reads mPager, so it relies on setViewPager having run first.
 */
package com.welbetor.uccontrol.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one for each page of a ViewPager, with the current page's dot lit.
 */
public class PagerIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = Color.WHITE;
    /**
     * Packed ARGB, so the partial alpha byte makes the unlit grey dots see-through.
     */
    private static final int UNSELECTED_COLOR = 0x99808080;

    private final int mDotSize;
    private final int mDotMargin;
    private ViewPager mPager;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            redraw();
        }
    };

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // The sizes are dp converted to pixels. At density 2, for example, a dot is 14 px across
        // with 6 px margins on each side.
        mDotSize = Math.round(7 * density);
        mDotMargin = Math.round(3 * density);
    }

    /**
     * Follows the pager's pages and its adapter, which must be set before.
     */
    public void setViewPager(ViewPager pager) {
        // Passing the same pager again returns early, so the listener and observer are not
        // registered twice.
        if (mPager == pager) {
            return;
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageChangeListener);
        pager.getAdapter().registerDataSetObserver(mDataSetObserver);
        redraw();
    }

    private void redraw() {
        removeAllViews();
        int count = mPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            params.setMargins(mDotMargin, mDotMargin, mDotMargin, mDotMargin);
            addView(new View(getContext()), params);
        }
        // The rebuilt dots have no background yet, so the current page is selected again to colour
        // them.
        select(mPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A position past the last dot lights none of them.
            dot.setColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
