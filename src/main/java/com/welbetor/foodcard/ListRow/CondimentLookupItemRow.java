/*
 * A selectable condiment row that keeps its own quantity and reports each change to the hosting
 * ItemDetailsActivity. initValue fills the row from an Item, a CondimentLookup and a
 * CondimentLookupItem. After that, taps on the check box or the name go through ClickItem, which
 * selects or deselects the condiment and calls AddCondiment or DeductCondiment. The plus and minus
 * buttons change dQty and call UpdateCondimentQty. setQty keeps the quantity label and the button
 * states in step with dQty and mLookupFullSelected. The Context must be an ItemDetailsActivity,
 * because every callback casts it.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.CondimentLookup;
import com.welbetor.foodcard.CommonClass.CondimentLookupItem;
import com.welbetor.foodcard.CommonClass.Item;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ItemDetailsActivity;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CondimentLookupItemRow extends LinearLayout {
    private final Context mContext;
    private final Utility utility;
    /**
     * Holds this row so the anonymous click listeners can pass the row to the activity, since
     * inside a listener `this` is the listener.
     */
    private final
    CondimentLookupItemRow condimentLookupItemRow;
    private String sMenuCategoryCode;
    private int iCondimentLookupIndex;
    private String sCondimentLookupCode;
    private int iItemIndex;
    private String sItemCode, sItemName, sItemName1, sItemName2, sItemName3;
    private double dQty, dPrice;
    DecimalFormat qtyFormat = new DecimalFormat("##0");
    NumberFormat format = new DecimalFormat("#,##0.0");
    /**
     * Tracks whether the condiment is currently selected. initValue seeds it and ClickItem flips
     * it.
     */
    private boolean expanded = false;
    private boolean isAutoSelect;
    private boolean isItemSoldout = false;
    private boolean isSoldout = false;
    /**
     * Set when the enclosing lookup allows no more selections. While true, nothing can be newly
     * checked and quantities can't grow.
     */
    private boolean mLookupFullSelected = false;
    Button btnDeductCondimentQty, btnAddCondimentQty;
    private final int disableColor ;

    public CondimentLookupItemRow(Context context) {
        this(context, null);

    }

    public CondimentLookupItemRow(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.MenuLookupStyle);
    }

    public CondimentLookupItemRow(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        utility = new Utility(mContext);
        condimentLookupItemRow = this;

        // The layout is attached to this row, so every later findViewById call looks inside it.
        LayoutInflater.from(context).inflate(R.layout.row_condiment_lookup_item, this, true);

        disableColor = getResources().getColor(R.color.BlackA500);

        CheckedTextView chkItem = (CheckedTextView) this.findViewById(R.id.chkItem);
        // The check box and the name both route to ClickItem, so tapping either one toggles the
        // selection.
        chkItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickItem();
            }
        });

        TextView tvName = (TextView) this.findViewById(R.id.tvName);
        tvName.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ClickItem();

            }
        });

        TextView tvSoldout = (TextView) this.findViewById(R.id.tvSoldout);
        tvSoldout.setText(utility.GetLanguageText("60002"));

        this.btnDeductCondimentQty = (Button) this.findViewById(R.id.btnDeductCondimentQty);
        this.btnDeductCondimentQty.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                    // The quantity never drops below 1 here. Reaching zero only happens by
                    // unchecking the row in ClickItem.
                    if (dQty > 1) {
                        dQty = dQty - 1;
                        setQty(dQty);
                        ((ItemDetailsActivity) context).UpdateCondimentQty(condimentLookupItemRow);
                    }
            }
        });

        this.btnAddCondimentQty = (Button) this.findViewById(R.id.btnAddCondimentQty);
        this.btnAddCondimentQty.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                    // The quantity only increments while the lookup is not full and dQty is under
                    // 100.
                    if (mLookupFullSelected == false) {
                        if (dQty < 100) {
                            dQty = dQty + 1;
                            setQty(dQty);
                            ((ItemDetailsActivity) context).UpdateCondimentQty(condimentLookupItemRow);
                        }
                    }
            }
        });
    }

    public String getMenuCategoryCode() {
        return this.sMenuCategoryCode;
    }

    public int getCondimentLookupIndex() {
        return this.iCondimentLookupIndex;
    }

    public String getCondimentLookupCode() {
        return this.sCondimentLookupCode;
    }

    public int getItemIndex() {
        return this.iItemIndex;
    }

    public String getItemCode() {
        return this.sItemCode;
    }

    public String getItemName() {
        return this.sItemName;
    }

    public String getItemName1() {
        return this.sItemName1;
    }

    public String getItemName2() {
        return this.sItemName2;
    }

    public String getItemName3() {
        return this.sItemName3;
    }

    public double getQty() {
        return dQty;
    }

    /**
     * Stores qty and shows it with no decimals, then sets the minus and plus buttons. At 1 the
     * minus button is disabled, and at 99 the plus button is disabled. In every case the plus
     * button is also disabled while the lookup is full.
     */
    private void setQty(double qty) {
        TextView tvQty = (TextView) this.findViewById(R.id.tvQty);
        dQty = qty;
        tvQty.setText(this.qtyFormat.format(qty));
        // Example: qty 1 with the lookup full disables both buttons. qty 5 with the lookup not
        // full enables both.
        if (qty == 1) {
            utility.DisableButton(btnDeductCondimentQty, false, disableColor);
            if (mLookupFullSelected == true)
                utility.DisableButton(btnAddCondimentQty, true, disableColor);
            else
                utility.EnableButton(btnAddCondimentQty, true, Color.TRANSPARENT);
        } else if (qty == 99) {
            utility.DisableButton(btnAddCondimentQty, true, disableColor);
            utility.EnableButton(btnDeductCondimentQty, false, Color.TRANSPARENT);
        } else {
            utility.EnableButton(btnDeductCondimentQty, false, Color.TRANSPARENT);
            if (mLookupFullSelected == true)
                utility.DisableButton(btnAddCondimentQty, true, disableColor);
            else
                utility.EnableButton(btnAddCondimentQty, true, Color.TRANSPARENT);
        }
    }

    public double getPrice() {
        return dPrice;
    }

    public LinearLayout getLayoutScroll() {
        LinearLayout layout_condiment_lookup_item_scroll = (LinearLayout) this.findViewById(R.id.layout_condiment_lookup_item_scroll);
        return layout_condiment_lookup_item_scroll;
    }

    /**
     * The Item supplies the menu category code, the CondimentLookup supplies its sequence and
     * code, and the CondimentLookupItem supplies the names, price, quantity, selection,
     * auto-select and sold-out flags. The quantity controls start hidden and the nested container
     * starts collapsed. The selection step below reveals them.
     */
    public void initValue(int selectIndex, Item item, CondimentLookup condimentLookup, CondimentLookupItem condimentLookupItem, boolean isItemSoldout, boolean lookupFullSelected) {
        RelativeLayout layout_condiment_lookup_item = (RelativeLayout) this.findViewById(R.id.layout_condiment_lookup_item);

        LinearLayout layout_condiment_lookup_item_scroll = (LinearLayout) this.findViewById(R.id.layout_condiment_lookup_item_scroll);
        layout_condiment_lookup_item_scroll.setVisibility(View.GONE);

        RelativeLayout layoutCondimentQty = (RelativeLayout) this.findViewById(R.id.layoutCondimentQty);
        layoutCondimentQty.setVisibility(View.INVISIBLE);

        CheckedTextView chkItem = (CheckedTextView) this.findViewById(R.id.chkItem);
        TextView tvName = (TextView) this.findViewById(R.id.tvName);

        this.sItemName = condimentLookupItem.getName();
        this.sItemName1 = condimentLookupItem.getName1();
        this.sItemName2 = condimentLookupItem.getName2();
        this.sItemName3 = condimentLookupItem.getName3();

        this.dPrice = condimentLookupItem.getPrice();
        // A positive price is added to the label with one decimal place. For example, a price of
        // 1250 shows as "Name (1,250.0)".
        if (dPrice > 0)
            tvName.setText(this.sItemName + " (" + format.format(dPrice) + ")");
        else
            tvName.setText(this.sItemName);

        this.dQty = condimentLookupItem.getQty();
        // The full flag is set before setQty so that the button states it computes already reflect
        // the full lookup.
        this.mLookupFullSelected = lookupFullSelected;
        setQty(dQty);

        this.sMenuCategoryCode = item.getMenuCategoryCode();
        this.iCondimentLookupIndex = condimentLookup.getSequence();
        this.sCondimentLookupCode = condimentLookup.getCode();

        this.iItemIndex = condimentLookupItem.getSequence();
        this.sItemCode = condimentLookupItem.getCode();

        expanded = condimentLookupItem.isSelected();

        isAutoSelect = condimentLookupItem.getAutoSelect();

        // An auto-selected condiment is shown as checked even when it is not marked selected.
        if (expanded || isAutoSelect) {
            chkItem.setChecked(true);
            chkItem.setCheckMarkDrawable(R.drawable.searh_01);
            layoutCondimentQty.setVisibility(View.VISIBLE);
            // Each child of the nested container is cast to ModifierLookupRow and reset before the
            // container is shown, so every child must be that type.
            for (int i = 1; i <= layout_condiment_lookup_item_scroll.getChildCount(); i++) {
                ((ModifierLookupRow) layout_condiment_lookup_item_scroll.getChildAt(i - 1)).resetLayout();
            }
            layout_condiment_lookup_item_scroll.setVisibility(View.VISIBLE);
        } else {
            chkItem.setChecked(false);
            chkItem.setCheckMarkDrawable(R.drawable.searh_02);
        }
        TextView tvSoldout = (TextView) this.findViewById(R.id.tvSoldout);


        tvSoldout.setVisibility(View.INVISIBLE);
        this.isItemSoldout = isItemSoldout;
        this.isSoldout = condimentLookupItem.getIsSoldout();
        // The sold-out label appears only when this condiment itself is sold out.
        if (this.isSoldout)
            tvSoldout.setVisibility(View.VISIBLE);
        // If either the whole item or this condiment is sold out, taps on the row are blocked.
        if (this.isItemSoldout || this.isSoldout) {
            chkItem.setEnabled(false);
            tvName.setEnabled(false);
        } else {
            chkItem.setEnabled(true);
            tvName.setEnabled(true);
        }


        // This repeats the plus-button rule from setQty so that the button ends in the right state
        // for the full flag. At 99 the button is left disabled.
        if (this.mLookupFullSelected == true) {
            utility.DisableButton(btnAddCondimentQty, true, disableColor);
            tvName.setTextColor(getResources().getColor(R.color.common_google_signin_btn_text_light_default));
            layout_condiment_lookup_item.setEnabled(false);
        } else {
            if (this.dQty != 99)
                utility.EnableButton(btnAddCondimentQty, true, Color.TRANSPARENT);
            tvName.setTextColor(getResources().getColor(R.color.common_google_signin_btn_text_light_default));
            layout_condiment_lookup_item.setEnabled(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            RelativeLayout layoutName = (RelativeLayout) this.findViewById(R.id.layoutName);
            TextView tvName = (TextView) this.findViewById(R.id.tvName);
            TextView tvSoldout = (TextView) this.findViewById(R.id.tvSoldout);

            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) tvSoldout.getLayoutParams();

            // Caps the name width so it can't run under the sold-out label. For example, a 400 px
            // name area minus an 80 px label with 8 px margins on each side leaves 304 px.
            int wName = layoutName.getMeasuredWidth() - (tvSoldout.getMeasuredWidth() + param.leftMargin + param.rightMargin);
            tvName.setMaxWidth(wName);
        }

    }

    /**
     * Unchecking hides the quantity controls and the nested container and calls DeductCondiment.
     * Checking is allowed only while the lookup is not full; it starts at quantity 1, resets the
     * nested rows and calls AddCondiment.
     */
    private void ClickItem() {
        CheckedTextView chkItem = (CheckedTextView) condimentLookupItemRow.findViewById(R.id.chkItem);
        RelativeLayout layoutCondimentQty = (RelativeLayout) condimentLookupItemRow.findViewById(R.id.layoutCondimentQty);
        LinearLayout layout_condiment_lookup_item_scroll = (LinearLayout) condimentLookupItemRow.findViewById(R.id.layout_condiment_lookup_item_scroll);

        if (chkItem.isChecked()) {
            // An auto-selected condiment can't be unchecked.
            if (isAutoSelect)
                return;

            chkItem.setChecked(false);
            chkItem.setCheckMarkDrawable(R.drawable.searh_02);
            layoutCondimentQty.setVisibility(View.INVISIBLE);
            layout_condiment_lookup_item_scroll.setVisibility(View.GONE);
            expanded = false;
            ((ItemDetailsActivity) mContext).DeductCondiment(condimentLookupItemRow);
            // The quantity is cleared only after DeductCondiment has run, so the activity can
            // still read the previous quantity from getQty().
            setQty(0);
        } else {
            if (mLookupFullSelected == false) {
                chkItem.setChecked(true);
                chkItem.setCheckMarkDrawable(R.drawable.searh_01);
                // The quantity is set to 1 before AddCondiment is called, so the activity reads a
                // quantity of 1 from this row.
                setQty(1);
                layoutCondimentQty.setVisibility(View.VISIBLE);
                for (int i = 1; i <= layout_condiment_lookup_item_scroll.getChildCount(); i++) {
                    ((ModifierLookupRow) layout_condiment_lookup_item_scroll.getChildAt(i - 1)).resetLayout();
                }
                layout_condiment_lookup_item_scroll.setVisibility(View.VISIBLE);
                expanded = true;
                ((ItemDetailsActivity) mContext).AddCondiment(condimentLookupItemRow);
            }
        }
    }
}
