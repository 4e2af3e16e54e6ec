package com.welbetor.uccontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be locked. While locked it ignores swipe gestures, so pages change
 * only through setCurrentItem; unlocked it behaves as a plain ViewPager.
 */
public class ScrollableViewPager extends ViewPager {
    private boolean mSwipeLocked;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        mSwipeLocked = swipeLocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mSwipeLocked && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mSwipeLocked && super.onInterceptTouchEvent(ev);
    }
}
