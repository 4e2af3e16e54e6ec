/*
 * Shows one checkable modifier choice inside a modifier lookup and reports each toggle to the
 * hosting ItemDetailsActivity. initValue copies the codes, sequences, price and quantity from the
 * parent item, the optional condiment lookup and condiment lookup item, the modifier lookup and
 * the modifier item. It then sets the check mark, the sold-out label and the enabled or greyed
 * look. Tapping the check mark or the name runs ClickItem, which flips the check, sets the
 * quantity to 0 or 1 and calls DeductModifier or AddModifier with this row. The activity then
 * reads the row's values through the getters. initValue has to run before the row is clicked, or
 * the activity receives empty codes.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.CondimentLookup;
import com.welbetor.foodcard.CommonClass.CondimentLookupItem;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Item;
import com.welbetor.foodcard.CommonClass.ModifierLookup;
import com.welbetor.foodcard.CommonClass.ModifierLookupItem;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.ItemDetailsActivity;
import com.welbetor.foodcard.R;

public class ModifierLookupItemRow extends LinearLayout {
    private final Context mContext;
    /**
     * Static, so every row shares one reference, and each constructor assigns it again from the
     * application context.
     */
    private static GlobalVariable oVar;
    private final Utility utility;
    private final CheckedTextView chkItem  ;
    private final TextView tvName ;
    private final TextView tvSoldout;

    /**
     * Holds this row so the click path can hand it to the activity callbacks.
     */
    private final ModifierLookupItemRow modifierLookupItemRow;
    /**
     * Sold-out flag of the parent item, given by the caller; isSoldout below is the modifier
     * item's own flag, and either one disables the row in initValue.
     */
    private boolean isItemSoldout = false;
    private boolean isSoldout = false;
    private int iRowType;

    private String sMenuCategoryCode;
    private int iCondimentLookupIndex;
    private String sCondimentLookupCode;
    private int iCondimentLookupItemIndex;
    private String sCondimentLookupItemCode;
    private double dCondimentLookupMaxQty = 0;
    private double dCondimentLookupMinQty = 0;
    private String sParentItemCode;
    private int iModifierLookupIndex;
    private String sModifierLookupCode;
    private double dModifierLookupMaxQty = 0;
    private double dModifierLookupMinQty = 0;
    private int iItemIndex;
    private String sItemCode;
    private String sItemName;
    private String sItemName1;
    private String sItemName2;
    private String sItemName3;
    private double dQty = 0;
    private double dPrice = 0;
    /**
     * When true, a row that is not checked refuses to become checked in ClickItem; a checked row
     * can still be unchecked.
     */
    private boolean mLookupFullSelected = false;


    public ModifierLookupItemRow(Context context) {
        this(context, null);
    }

    public ModifierLookupItemRow(Context context, AttributeSet attrs) {
        // Falls back to the MenuLookupStyle theme attribute as the default style.
        this(context, attrs, R.attr.MenuLookupStyle);
    }

    public ModifierLookupItemRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;


        // The cast requires the application object to be a GlobalVariable, otherwise construction
        // fails with a ClassCastException.
        oVar = ((GlobalVariable) context.getApplicationContext());

        utility = new Utility(context);

        modifierLookupItemRow = this;


        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.row_modifier_lookup_item, this, true);

        chkItem  = findViewById(R.id.chkItem);
        // The check mark and the name share the same toggle, so a tap on either has the same
        // effect.
        chkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickItem();
            }
        });

        tvName = findViewById(R.id.tvName);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickItem();
            }
        });

        tvSoldout = findViewById(R.id.tvSoldout);
        // The label text is fixed here once; initValue only switches its visibility.
        tvSoldout.setText(utility.GetLanguageText("60002"));
    }

    public int getRowType(){
        return iRowType;
    }

    public String getMenuCategoryCode(){
        return sMenuCategoryCode;
    }

    public String getParentItemCode(){
        return sParentItemCode;
    }

    public int getCondimentLookupIndex(){
        return iCondimentLookupIndex;
    }

    public String getCondimentLookupCode(){
        return sCondimentLookupCode;
    }

    public int getCondimentLookupItemIndex(){
        return iCondimentLookupItemIndex;
    }

    public String getCondimentLookupItemCode(){
        return sCondimentLookupItemCode;
    }

    public int getModifierLookupIndex(){
        return iModifierLookupIndex;
    }

    public String getModifierLookupCode(){
        return sModifierLookupCode;
    }

    public int getItemIndex(){
        return iItemIndex;
    }

    public String getItemCode(){
        return sItemCode;
    }

    public String getItemName(){
        return sItemName;
    }
    public String getItemName1(){
        return sItemName1;
    }
    public String getItemName2(){
        return sItemName2;
    }
    public String getItemName3(){
        return sItemName3;
    }

    public double getQty(){
        return dQty;
    }

    public double getPrice(){
        return dPrice;
    }

    /**
     * Returns the row to an unselected, selectable look and zero quantity without calling the
     * activity, so any totals the activity keeps are not adjusted here. Sold-out disabling is left
     * as it was.
     */
    public void resetLayout(){
        chkItem.setChecked(false);
        chkItem.setCheckMarkDrawable(R.drawable.searh_02);

        dQty = 0;
        mLookupFullSelected = false;


        RelativeLayout layout = findViewById(R.id.layout_modifier_lookup_item);
        tvName.setTextColor(getResources().getColor(R.color.common_google_signin_btn_text_light_default));
        layout.setEnabled(true);
    }

    /**
     * aItem, aModifierLookup and aModifierItem are dereferenced without checks and must not be
     * null; a null condiment lookup or condiment lookup item gives index 0 and an empty code.
     */
    public void initValue(int rowType, Item aItem, CondimentLookup aCondimentLookup, CondimentLookupItem aCondimentLookupItem, ModifierLookup aModifierLookup, ModifierLookupItem aModifierItem, boolean isItemSoldout, boolean lookupFullSelected){
        RelativeLayout layout = findViewById(R.id.layout_modifier_lookup_item);

        iRowType = rowType;

        sItemName = aModifierItem.getName();
        sItemName1 = aModifierItem.getName1();
        sItemName2 = aModifierItem.getName2();
        sItemName3 = aModifierItem.getName3();
        tvName.setText(sItemName);

        dPrice = aModifierItem.getPrice();

        dQty = aModifierItem.getQty();

        sMenuCategoryCode = aItem.getMenuCategoryCode();
        sParentItemCode = aItem.getCode();
        if (aCondimentLookup != null) {
            iCondimentLookupIndex = aCondimentLookup.getSequence();
            sCondimentLookupCode = aCondimentLookup.getCode();
            dCondimentLookupMaxQty = aCondimentLookup.getMaxQty();
            dCondimentLookupMinQty = aCondimentLookup.getMinQty();
        } else {
            iCondimentLookupIndex = 0;
            sCondimentLookupCode = "";
            dCondimentLookupMaxQty = 0;
            dCondimentLookupMinQty = 0;
        }

        if (aCondimentLookupItem != null) {
            iCondimentLookupItemIndex = aCondimentLookupItem.getSequence();
            sCondimentLookupItemCode = aCondimentLookupItem.getCode();
        } else {
            iCondimentLookupItemIndex = 0;
            sCondimentLookupItemCode = "";
        }

        dModifierLookupMaxQty = aModifierLookup.getMaxQty();
        dModifierLookupMinQty = aModifierLookup.getMinQty();
        iModifierLookupIndex = aModifierLookup.getSequence();
        sModifierLookupCode = aModifierLookup.getCode();
        iItemIndex = aModifierItem.getSequence();
        sItemCode = aModifierItem.getCode();


        // Any positive quantity shows as checked; for example, a stored quantity of 2 shows
        // checked, and one tap drops it straight to 0 through ClickItem.
        if (dQty > 0) {
            chkItem.setChecked(true);
            chkItem.setCheckMarkDrawable(R.drawable.searh_01);
        } else {
            chkItem.setChecked(false);
            chkItem.setCheckMarkDrawable(R.drawable.searh_02);
        }

        // This local refers to the same view as the tvSoldout field.
        TextView tvSoldout = findViewById(R.id.tvSoldout);
        tvSoldout.setVisibility(INVISIBLE);

        this.isItemSoldout = isItemSoldout;
        isSoldout = aModifierItem.getIsSoldout();
        if (isSoldout){
            tvSoldout.setVisibility(VISIBLE);
        }

        // A disabled check mark and a disabled name deliver no clicks, so a sold-out row can never
        // reach ClickItem.
        if (this.isItemSoldout || this.isSoldout){
            chkItem.setEnabled(false);
            tvName.setEnabled(false);
        } else {
            chkItem.setEnabled(true);
            tvName.setEnabled(true);
        }

        TextView tvSequence = findViewById(R.id.tvSequence);
        // The sequence label appears only on rows of the condiment-modifier type and is removed
        // from layout otherwise.
        if (iRowType == oVar.EumVar.ROW_CONDIMENT_MODIFIER_LOOKUP_ITEM) {
            tvSequence.setVisibility(VISIBLE);
        } else {
            tvSequence.setVisibility(GONE);
        }

        mLookupFullSelected = lookupFullSelected;
        // Only unselected rows are greyed when the lookup is full, which leaves checked rows free
        // to be cleared. Disabling the outer layout does not disable its children, so the
        // mLookupFullSelected test in ClickItem is what actually blocks new selections.
        if (lookupFullSelected && dQty == 0){
            tvName.setTextColor(getResources().getColor(R.color.common_google_signin_btn_text_light_disabled));
            layout.setEnabled(false);
        } else {
            tvName.setTextColor(getResources().getColor(R.color.common_google_signin_btn_text_light_default));
            layout.setEnabled(true);
        }
    }

    /**
     * After a size change, caps the name's width so it stops short of the sold-out label. For
     * example, a 600 px name area, a 120 px label and 8 px margins on each side give a maximum of
     * 464 px.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            RelativeLayout layoutName = findViewById(R.id.layoutName);
            TextView tvName = findViewById(R.id.tvName);
            TextView tvSoldout = findViewById(R.id.tvSoldout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSoldout.getLayoutParams();
            tvName.setMaxWidth(layoutName.getMeasuredWidth() - (tvSoldout.getMeasuredWidth() + params.leftMargin + params.rightMargin));
        }
    }


    /**
     * On uncheck, DeductModifier runs while dQty still holds the old quantity, and dQty becomes 0
     * only afterwards. On check, dQty is set to 1 before AddModifier, so the activity sees 1. The
     * context must be an ItemDetailsActivity or the cast fails.
     */
    private void ClickItem(){
        CheckedTextView aChkItem = findViewById(R.id.chkItem);
        if (aChkItem.isChecked()) {
            aChkItem.setChecked(false);
            aChkItem.setCheckMarkDrawable(R.drawable.searh_02);

            ((ItemDetailsActivity) mContext).DeductModifier(modifierLookupItemRow);
            dQty = 0;
        } else {
            // With the lookup full, a tap on an unchecked row changes nothing and calls nothing.
            if (!mLookupFullSelected) {
                aChkItem.setChecked(true);
                aChkItem.setCheckMarkDrawable(R.drawable.searh_01);

                dQty = 1;
                ((ItemDetailsActivity) mContext).AddModifier(modifierLookupItemRow);
            }
        }
    }
}
