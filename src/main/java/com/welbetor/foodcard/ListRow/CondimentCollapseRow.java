/*
 * Compound row view that inflates its own layout into itself, shows the item text passed to
 * initValue, and exposes an inner container that starts hidden for callers to fill and show.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetor.foodcard.R;

public class CondimentCollapseRow extends LinearLayout {
    LinearLayout layout_modifier_collapsed;

    /**
     * Both shorter constructors chain down to the three-argument one, the two-argument form using
     * R.attr.MenuLookupStyle as its default style attribute.
     */
    public CondimentCollapseRow(Context context) {
        this(context, null);
    }

    public CondimentCollapseRow(Context context, AttributeSet attr) {
        this(context, attr, R.attr.MenuLookupStyle);
    }

    public CondimentCollapseRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.row_condiment_collasped, this, true);
        layout_modifier_collapsed = (LinearLayout) findViewById(R.id.layout_modifier_collapsed);
        // Hidden from the start; callers reach it through getLayoutModifierCollapsed to fill and
        // show it.
        layout_modifier_collapsed.setVisibility(View.GONE);
    }

    public void initValue(String text) {
        TextView tvRow = (TextView) findViewById(R.id.tvItem);
        tvRow.setText(text);
    }

    public LinearLayout getLayoutModifierCollapsed() {
        return layout_modifier_collapsed;
    }
}
