/*
 * Compound view that inflates row_modifier_collasped into itself and shows one modifier item. All
 * constructors chain to the three-argument form with MenuLookupStyle as the default style
 * attribute. initValue sets the item text and shows the sequence label only for one row kind.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.R;

public class ModifierCollapseRow extends LinearLayout {
    /**
     * The field is static, so every construction overwrites it and all rows share the last
     * application object.
     */
    private static GlobalVariable oVar;

    public ModifierCollapseRow(Context context) {
        this(context, null);
    }

    public ModifierCollapseRow(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.MenuLookupStyle);
    }

    public ModifierCollapseRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.row_modifier_collasped, this, true);

        // The application object must be a GlobalVariable, or this cast throws ClassCastException.
        oVar = (GlobalVariable)context.getApplicationContext();
    }

    public void initValue(String item, int seq) {
        // Both views are looked up again on every call, so initValue works at any time after
        // construction.
        TextView tv = (TextView)findViewById(R.id.tvItem);
        TextView seqTv = (TextView)findViewById(R.id.tvSequence);
        // The sequence label is shown only when seq equals ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM; any
        // other value sets it to GONE, so it takes no space.
        if (seq == oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM) {
            seqTv.setVisibility(View.VISIBLE);
        } else {
            seqTv.setVisibility(View.GONE);
        }
        tv.setText(item);
    }
}
