/*
 * A LinearLayout row that inflates row_reference into itself and, through initValue, shows a
 * reference prefixed with a language-table text in its tvItem view.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class ReferenceRow extends LinearLayout {
    private final Context mContext;
    private final Utility utility;

    public ReferenceRow(Context context) {
        this(context, null);
    }

    public ReferenceRow(Context context, AttributeSet attrs) {
        // Supplies MenuLookupStyle as the default style attribute when the view is built from XML.
        this(context, attrs, R.attr.MenuLookupStyle);
    }

    public ReferenceRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.row_reference, this, true);
        mContext = context;
        utility = new Utility(context);
    }

    public void initValue(String reference) {
        TextView tvItem = findViewById(R.id.tvItem);

        // The language text goes directly before the reference, with no separator added.
        String refText = utility.GetLanguageText("60084") + reference;
        tvItem.setText(refText);
    }
}
