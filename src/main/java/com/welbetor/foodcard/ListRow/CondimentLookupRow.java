/*
 * A collapsible header for one condiment lookup group. initValue sets the name, the sequence, the
 * optional criteria text and a status icon, then opens or collapses the row from the lookup's
 * selected flag. Tapping the header toggles between a collapsed summary area and the scroll
 * container that getLayoutScroll exposes. Each toggle calls the hosting ItemDetailsActivity with
 * the lookup's sequence number. The Context must be an ItemDetailsActivity.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.CondimentLookup;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ItemDetailsActivity;
import com.welbetor.foodcard.R;

public class CondimentLookupRow extends LinearLayout {
    private final Context mContext;
    private final Utility utility;
    private final LinearLayout layoutCondimentCollapsed, layoutScroll;
    /**
     * True while the scroll container is shown and the collapsed summary is hidden. initValue
     * seeds it and the header click flips it.
     */
    private boolean expanded = false;


    public CondimentLookupRow(Context context) {
        this(context, null);
    }

    public CondimentLookupRow(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.MenuLookupStyle);
    }

    public CondimentLookupRow(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        utility = new Utility(mContext);

        LayoutInflater.from(context).inflate(R.layout.row_condiment_lookup, this, true);

        RelativeLayout layout_condiment_lookup = (RelativeLayout) this.findViewById(R.id.layout_condiment_lookup);
        layout_condiment_lookup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sequence is parsed back from the label text, so initValue must fill
                // tvSequence before any tap. Empty text would make Integer.valueOf throw.
                TextView tvSequence = (TextView) CondimentLookupRow.this.findViewById(R.id.tvSequence);
                ImageView arrow_expand_imageview = (ImageView) CondimentLookupRow.this.findViewById(R.id.arrow_expand_imageview);

                // Opening calls SelectCondimentLookup and shows the scroll container. Closing
                // calls CondimentCollapsed with the summary layout, then shows that layout in
                // place of the scroll container.
                if (expanded == false) {
                    ((ItemDetailsActivity) context).SelectCondimentLookup(Integer.valueOf(tvSequence.getText().toString()));
                    expanded = true;
                    arrow_expand_imageview.setBackgroundResource(R.drawable.y_orange_up);
                    layoutCondimentCollapsed.setVisibility(View.GONE);
                    layoutScroll.setVisibility(View.VISIBLE);
                } else {
                    ((ItemDetailsActivity) context).CondimentCollapsed(layoutCondimentCollapsed, Integer.valueOf(tvSequence.getText().toString()));
                    expanded = false;
                    arrow_expand_imageview.setBackgroundResource(R.drawable.y_orange_down);
                    layoutCondimentCollapsed.setVisibility(View.VISIBLE);
                    layoutScroll.setVisibility(View.GONE);
                }
            }
        });

        TextView tvSequence = (TextView) findViewById(R.id.tvSequence);
        // The sequence label gets a gradient background built by Utility.
        tvSequence.setBackground(utility.getGradientShape(1, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0f));

        // These fields are assigned after the listener is registered. That works because clicks
        // can only arrive once the constructor has finished.
        this.layoutCondimentCollapsed = (LinearLayout) findViewById(R.id.layout_condiment_collapsed);
        this.layoutScroll = (LinearLayout) findViewById(R.id.layout_condiment_lookup_scroll);
    }

    public void initValue(int selectIndex, CondimentLookup condimentLookup, boolean isNeed) {

        TextView tvName = (TextView) this.findViewById(R.id.tvName);
        tvName.setText(condimentLookup.getName());

        TextView tvSequence = (TextView) this.findViewById(R.id.tvSequence);
        tvSequence.setText(String.valueOf(condimentLookup.getSequence()));

        TextView tvCriteriaOption = (TextView) this.findViewById(R.id.tvCriteriaOption);
        // The criteria text is shown only when it is non-empty. Otherwise it is GONE and takes no
        // space.
        if (condimentLookup.getCriteriaOptional().length() > 0) {
            tvCriteriaOption.setText(condimentLookup.getCriteriaOptional());
            tvCriteriaOption.setVisibility(View.VISIBLE);
        } else
            tvCriteriaOption.setVisibility(View.GONE);

        ImageView ivStatus = (ImageView) this.findViewById(R.id.ivStatus);
        // The status icon is hidden with INVISIBLE rather than GONE, so it keeps its slot and
        // onLayout can always subtract its width.
        if (isNeed) {
            ivStatus.setVisibility(View.VISIBLE);
        } else
            ivStatus.setVisibility(View.INVISIBLE);

        ImageView arrow_expand_imageview = (ImageView) this.findViewById(R.id.arrow_expand_imageview);

        // A collapsed lookup also asks the activity to fill the summary layout, just as a collapse
        // by tap does.
        expanded = condimentLookup.isSelected();
        if (expanded == false) {
            ((ItemDetailsActivity) mContext).CondimentCollapsed(layoutCondimentCollapsed, Integer.valueOf(tvSequence.getText().toString()));
            arrow_expand_imageview.setBackgroundResource(R.drawable.y_orange_down);
            layoutCondimentCollapsed.setVisibility(View.VISIBLE);
            layoutScroll.setVisibility(View.GONE);
        } else {
            arrow_expand_imageview.setBackgroundResource(R.drawable.y_orange_up);
            layoutCondimentCollapsed.setVisibility(View.GONE);
            layoutScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            RelativeLayout layoutName = (RelativeLayout) this.findViewById(R.id.layoutName);
            TextView tvName = (TextView) this.findViewById(R.id.tvName);
            TextView tvCriteriaOption = (TextView) this.findViewById(R.id.tvCriteriaOption);

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tvCriteriaOption.getLayoutParams();

            ImageView ivStatus = (ImageView) this.findViewById(R.id.ivStatus);

            // The name width is capped to the header width minus the criteria label with its
            // margins and the status icon's width. For example, 500 − (100 + 10 + 10) − 40 leaves
            // 340 px.
            int wName = layoutName.getMeasuredWidth() - (tvCriteriaOption.getMeasuredWidth() + param.leftMargin + param.rightMargin) - ivStatus.getLayoutParams().width;
            tvName.setMaxWidth(wName);
        }

    }

    /**
     * Returns the container that is visible only while the row is expanded.
     */
    public LinearLayout getLayoutScroll() {
        return this.layoutScroll;
    }
}
