/*
 * Fills one coupon-item row from a CouponItem. Button colours come from the settings stored in
 * GlobalVariable, but inside a food card they switch to that card's back colour with white text.
 * The point, amount, title, validity and quantity parts are then shown or hidden from the item's
 * values. Utility supplies the language text, colours and the shaped backgrounds for the add
 * button and the quantity badge. Each view is set in both its shown and hidden case, so rebinding
 * a reused row leaves nothing from the previous item.
 */
package com.welbetor.foodcard.ListRow;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class CouponItemViewHolder  extends DetailsViewHolder {
    private final TextView tvExpiryDate;
    private final TextView tvRedeemTitle;
    private final TextView tvRedeemPoint;
    private final TextView tvRedeemStatus;
    public Button btnAdd;
    public View mView;
    private final TextView tvQty;
    private final ImageView imgQty;

    /**
     * Looks up every child view once so that each bind can reuse it; btnAdd and mView are public
     * so code outside the holder can reach them.
     */
    public CouponItemViewHolder(View view) {
        super(view);
        mView = view;
        tvExpiryDate = mView.findViewById(R.id.tvExpiryDate);
        tvRedeemTitle = mView.findViewById(R.id.tvRedeemTitle);
        tvRedeemPoint = mView.findViewById(R.id.tvRedeemPoint);
        tvRedeemStatus = mView.findViewById(R.id.tvRedeemStatus);
        tvQty = mView.findViewById(R.id.tvQty);
        imgQty = mView.findViewById(R.id.imgQty);

        btnAdd = mView.findViewById(R.id.btnAddItem);
    }

    public void bind(@NonNull CouponItem mItem, GlobalVariable oVar, Utility oUtility) {
        // Both formats give one decimal place with thousands grouping, so 1234.5 shows as
        // "1,234.5" and 3 shows as "3.0".
        DecimalFormat df = new DecimalFormat("#,##0.0");
        DecimalFormat df2 = new DecimalFormat("#,##0.0");

        int mbColor = oVar.getMBBackColor();
        int mbFontColor = oVar.getMBFontColor();
        // These settings hold colours as decimal integer strings, and Integer.parseInt throws
        // NumberFormatException on text that is not a number.
        int iBtnBackColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));;
        int iBtnFontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));;

        // Color Selection

        if (oVar.isInFoodCard()) {
            int iCardBackColor = oVar.getBackColor();
            int iCardFontColor = oVar.getFontColor();
            // Inside a food card the button and quantity badge take the card's back colour with
            // white text, replacing the settings values read above.
            iBtnBackColor = oVar.getBackColor();
            iBtnFontColor = Color.WHITE;
        }

        // ---------------------------------------------------

        View v = mView.findViewById(R.id.layoutPtAmt);

        TextView tvPt = v.findViewById(R.id.tvPt);
        ImageView ivPt = v.findViewById(R.id.ivPt);
        TextView tvAdd = v.findViewById(R.id.tvAdd);

        // The separator is only shown when both point and amount are present
        if (mItem.getPoint() > 0 && mItem.getAmount() > 0)
            tvAdd.setVisibility(View.VISIBLE);
        else
            tvAdd.setVisibility(View.GONE);

        // A point value of 0 or less hides both the icon and the text rather than showing "0.0"; a
        // shown icon is always tinted black.
        if (mItem.getPoint() > 0) {
            tvPt.setVisibility(View.VISIBLE);
            ivPt.setVisibility(View.VISIBLE);
            ivPt.setColorFilter(Color.BLACK);
            tvPt.setText(df.format(mItem.getPoint()));
        } else {
            tvPt.setVisibility(View.GONE);
            ivPt.setVisibility(View.GONE);
        }

        TextView tvAmt = v.findViewById(R.id.tvAmt);
        ImageView ivAmt = v.findViewById(R.id.ivAmt);

        // Amount follows the same rule as points, with its own icon and text.
        if (mItem.getAmount() > 0) {
            tvAmt.setVisibility(View.VISIBLE);
            ivAmt.setVisibility(View.VISIBLE);
            tvAmt.setText(df2.format(mItem.getAmount()));
            ivAmt.setColorFilter(Color.BLACK);
        } else {
            tvAmt.setVisibility(View.GONE);
            ivAmt.setVisibility(View.GONE);
        }

        TextView tvTitle = mView.findViewById(R.id.tvTitle);
        // The title is shown when a discount code exists, but its text is the discount name; an
        // empty code also clears any text left from an earlier bind.
        if (mItem.getDiscountCode().length() > 0){
            tvTitle.setText(mItem.getDiscountName());
            tvTitle.setVisibility(View.VISIBLE);
        }
        else {
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
        }

        if (oVar!=null && oUtility != null) {
            Utility.customView(btnAdd, iBtnBackColor, iBtnBackColor);
            btnAdd.setTextColor(iBtnFontColor);
        }
        // The caption is a language text looked up by key, so it follows the current language.
        btnAdd.setText(oUtility.GetLanguageText("60000"));

        // Start and expiry are joined by one language text when both are set, and start is
        // followed by another when only start is set. With no start the result stays empty even if
        // an expiry exists.
        String sExpiryDate = "";
        if (!mItem.getExpiry().equals("") && !mItem.getStart().equals(""))
            sExpiryDate = mItem.getStart() + oUtility.GetLanguageText("40004") + mItem.getExpiry();
        else if (!mItem.getStart().equals(""))
            sExpiryDate = mItem.getStart() + oUtility.GetLanguageText("40005");

        // The prefix label is always shown, in Red500, even when the validity part is empty.
        tvExpiryDate.setText(oUtility.GetLanguageText("40044") + sExpiryDate);
        tvExpiryDate.setTextColor(oUtility.getColor(R.color.Red500));

        if (oVar!=null && oUtility != null) {
            Utility.customTriangle(oUtility.getScreenWidth(), imgQty, iBtnBackColor, iBtnBackColor);
        }
        // This format has no decimals and no grouping, so a quantity of 1234 shows as "1234".
        DecimalFormat testdf = new DecimalFormat("##0");
        // A quantity of 0 or less hides both the badge image and its number.
        if (mItem.getQty() > 0) {
            imgQty.setVisibility(View.VISIBLE);
            tvQty.setVisibility(View.VISIBLE);
            tvQty.setText(testdf.format(mItem.getQty()));
            tvQty.setTextColor(iBtnFontColor);
        }
        else {
            imgQty.setVisibility(View.GONE);
            tvQty.setVisibility(View.GONE);
        }
    }
}
