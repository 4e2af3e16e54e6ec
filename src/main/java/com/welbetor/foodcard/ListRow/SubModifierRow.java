/*
 * A LinearLayout row that inflates row_order_item into itself and shows one modifier name, set
 * through initValue, in its tvItem view.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetor.foodcard.R;

public class SubModifierRow extends LinearLayout {

    public SubModifierRow(Context context) {
        this(context, null);
    }

    public SubModifierRow(Context context, AttributeSet attrs) {
        // Supplies MenuLookupStyle as the default style attribute when the view is built from XML.
        this(context, attrs, R.attr.MenuLookupStyle);
    }

    public SubModifierRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.row_order_item, this, true);
    }

    public void initValue(String modifierName) {
        ((TextView)findViewById(R.id.tvItem)).setText(modifierName);
    }
}
