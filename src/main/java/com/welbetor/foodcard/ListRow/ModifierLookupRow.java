/*
 * Shows the collapsible header of one modifier lookup, with its name, optional criteria text and a
 * status icon. Its scroll container holds the lookup's ModifierLookupItemRow children. initValue
 * stores the lookup type, the parent condiment indexes and the sequence, then applies the expanded
 * state taken from the lookup. Tapping the header toggles that state. Expanding calls
 * SelectModifierLookup on the hosting ItemDetailsActivity, and collapsing asks it through
 * ModifierCollapsed to fill the collapsed summary, except for condiment-modifier lookups.
 * resetLayout collapses the header and resets every child row.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ModifierLookup;
import com.welbetor.foodcard.ItemDetailsActivity;
import com.welbetor.foodcard.R;

public class ModifierLookupRow extends LinearLayout {


    private final Context mContext;
    private static GlobalVariable oVar;

    /**
     * Summary area shown while collapsed and filled by the activity through ModifierCollapsed; it
     * is never made visible for condiment-modifier lookups.
     */
    private final LinearLayout layoutModifierCollapsed;
    /**
     * Container for the choice rows, exposed through getLayoutScroll. resetLayout casts every
     * child to ModifierLookupItemRow, so any other kind of child would fail there.
     */
    private final LinearLayout layoutScroll;
    private int iLookupType;
    private int mCondimentLookupIndex;
    private int mCondimentLookupItemIndex;
    private int mSequence;
    private boolean expanded = false;

    public ModifierLookupRow(Context context) {
        this(context, null);
    }

    public ModifierLookupRow(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.MenuLookupStyle);
    }

    public ModifierLookupRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;

        oVar = ((GlobalVariable) context.getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.row_modifier_lookup, this, true);

        RelativeLayout layoutModifier = findViewById(R.id.layout_modifier_lookup);
        // The listener uses layoutModifierCollapsed and layoutScroll, which are assigned after it
        // is registered; that works because a click can only happen once the constructor has
        // finished.
        layoutModifier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView ivExpand = findViewById(R.id.arrow_expand_imageview);
                if (!expanded) {
                    ((ItemDetailsActivity)mContext).SelectModifierLookup(iLookupType, mCondimentLookupIndex, mCondimentLookupItemIndex, mSequence);

                    expanded = true;

                    ivExpand.setBackgroundResource(R.drawable.y_gray_03_a);
                    layoutModifierCollapsed.setVisibility(GONE);
                    layoutScroll.setVisibility(VISIBLE);
                } else {
                    // Collapsing mirrors the collapsed branch of setLayoutScrollVisible, so a tap
                    // and a reset produce the same collapsed look.
                    if (iLookupType != oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP) {
                        ((ItemDetailsActivity) mContext).ModifierCollapsed(layoutModifierCollapsed, mSequence, oVar.EumVar.ROW_MODIFIER_ITEM);
                    }

                    expanded = false;

                    ivExpand.setBackgroundResource(R.drawable.y_gray_03_b);
                    if (iLookupType != oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP) {
                        layoutModifierCollapsed.setVisibility(VISIBLE);
                    }
                    layoutScroll.setVisibility(GONE);
                }
            }
        });

        layoutModifierCollapsed = findViewById(R.id.layout_modifier_collapsed);
        layoutScroll = findViewById(R.id.layout_modifier_lookup_scroll);

    }

    /**
     * Forces the collapsed state, which for a non-condiment lookup also calls ModifierCollapsed,
     * and then resets each child row in order.
     */
    public void resetLayout(){
        expanded = false;
        setLayoutScrollVisible();

        // Runs i from 1 to the child count and reads index i-1, which visits each child exactly
        // once.
        for (int i=1; i<=layoutScroll.getChildCount(); i++) {
            ModifierLookupItemRow modifierLookupItemRow = (ModifierLookupItemRow)layoutScroll.getChildAt(i-1);
            modifierLookupItemRow.resetLayout();
        }

        ImageView ivStatus = findViewById(R.id.ivStatus);
        // GONE removes the icon from layout entirely, whereas initValue hides it with INVISIBLE
        // and keeps its space.
        ivStatus.setVisibility(View.GONE);
    }

    /**
     * Applies the current expanded flag to the arrow, the summary area and the scroll area;
     * initValue and resetLayout both call it after setting expanded.
     */
    private void setLayoutScrollVisible(){
        ImageView ivExpand = findViewById(R.id.arrow_expand_imageview);
        if (!expanded) {
            if (iLookupType != oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP) {
                ((ItemDetailsActivity) mContext).ModifierCollapsed(layoutModifierCollapsed, mSequence, oVar.EumVar.ROW_MODIFIER_ITEM);
            }

            ivExpand.setBackgroundResource(R.drawable.y_gray_03_b);
            if (iLookupType != oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP) {
                layoutModifierCollapsed.setVisibility(VISIBLE);
            }
            layoutScroll.setVisibility(GONE);
        } else {
            ivExpand.setBackgroundResource(R.drawable.y_gray_03_a);
            // When expanded, the summary is hidden for every lookup type.
            layoutModifierCollapsed.setVisibility(GONE);
            layoutScroll.setVisibility(VISIBLE);
        }
    }

    public LinearLayout getLayoutScroll(){
        return layoutScroll;
    }

    /**
     * aItem must not be null, and its optional criteria text must not be null either, because its
     * length is read directly.
     */
    public void initValue(int lookupType, int parentCondimentLookupIndex, int parentCondimentLookupItemIndex, ModifierLookup aItem){
        iLookupType = lookupType;
        mCondimentLookupIndex = parentCondimentLookupIndex;
        mCondimentLookupItemIndex = parentCondimentLookupItemIndex;

        TextView tvSequence = findViewById(R.id.tvSequence);
        if (iLookupType == oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP) {
            tvSequence.setVisibility(VISIBLE);
        } else {
            tvSequence.setVisibility(GONE);
        }

        mSequence = aItem.getSequence();

        TextView tvName = findViewById(R.id.tvName);
        TextView tvCriteriaOption = findViewById(R.id.tvCriteriaOption);

        tvName.setText(aItem.getName());
        if (aItem.getCriteriaOptional().length()>0) {
            tvCriteriaOption.setText(aItem.getCriteriaOptional());
            tvCriteriaOption.setVisibility(VISIBLE);
        } else {
            tvCriteriaOption.setVisibility(GONE);
        }

        // The status icon is shown once the minimum selection of the lookup is met
        ImageView ivStatus = findViewById(R.id.ivStatus);
        boolean isValid = true;
        // A lookup with both limits at 0 is always valid. Otherwise only a positive minimum can
        // fail it: minimum 2 with 1 selected hides the icon, and minimum 0 with maximum 3 keeps it
        // shown.
        if (aItem.getMaxQty() != 0 || aItem.getMinQty() != 0) {
            if (aItem.getMinQty() > 0 && !(aItem.getSelectedQty() >= aItem.getMinQty())) {
                isValid = false;
            }
        }
        if (isValid){
            ivStatus.setVisibility(VISIBLE);
        } else {
            ivStatus.setVisibility(INVISIBLE);
        }

        // The expanded state comes from the lookup's selected flag, so a rebind reopens or closes
        // the scroll area to match the data.
        expanded = aItem.isSelected();
        setLayoutScrollVisible();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // After a size change, the name width is reduced by the criteria text, its margins and the
        // status icon's declared width. For example, 600 - (100 + 4 + 4) - 40 = 452 px.
        if (changed) {
            RelativeLayout layoutName = findViewById(R.id.layoutName);
            TextView tvName = findViewById(R.id.tvName);
            TextView tvCriteriaOption = findViewById(R.id.tvCriteriaOption);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvCriteriaOption.getLayoutParams();
            ImageView ivStatus = findViewById(R.id.ivStatus);
            int iWidth = ivStatus.getLayoutParams().width;

            tvName.setMaxWidth(layoutName.getMeasuredWidth() - (tvCriteriaOption.getMeasuredWidth() + params.leftMargin + params.rightMargin) - iWidth);
        }
    }

}
