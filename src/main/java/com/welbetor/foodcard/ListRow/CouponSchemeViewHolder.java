/*
 * Fills one coupon-scheme row with its name, image, validity text and a new badge. Colours come
 * from the active food card when there is one, otherwise from GlobalVariable's defaults.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.expandablerecyclerview.viewholders.GroupViewHolder;

public class CouponSchemeViewHolder extends GroupViewHolder {
    public View mView;
    private final TextView tvTitle;
    private final TextView tvExpiryDate;
    private final ImageView imgIcon;
    private final ImageView imgIsNew;

    public CouponSchemeViewHolder(View view) {
        super(view);
        mView = view;
        tvTitle = mView.findViewById(R.id.tvTitle);
        tvExpiryDate = mView.findViewById(R.id.tvExpiryDate);
        imgIcon = mView.findViewById(R.id.imgIcon);
        imgIsNew = mView.findViewById(R.id.imgIsNew);
    }

    public void bind(@NonNull CouponScheme mItem, Context context, GlobalVariable oVar, Utility oUtility) {

        tvTitle.setText(mItem.getName());

        int iCardBackColor = oVar.getMBBackColor();
        int iCardFontColor = oVar.getMBFontColor();
        String sV = "";
        // The image version string comes from the active card, else from the first listed card,
        // and only an empty card list falls back to Utility's menu version.
        if (oVar.isInFoodCard()) {
            sV = oVar.getFoodCard().getVersion();
            iCardBackColor = oVar.getBackColor();
            iCardFontColor = oVar.getFontColor();
        } else {
            if (oVar.getFoodCards().size()>0)
                sV = oVar.getFoodCards().get(0).getVersion();
            else
                sV = oUtility.getMBMenuVersion();
        }

        // The chosen version string is passed to LoadImageURL along with the image URL and
        // R.drawable.blankphoto.
        oUtility.LoadImageURL(context, imgIcon, mItem.getImageURL(), null, R.drawable.blankphoto, false, sV);
        tvTitle.setText(mItem.getName());

        // The expiry text is set to Red500 only when the chosen font colour is non-zero. Otherwise
        // it keeps the colour from the layout or from a previous bind.
        if (iCardFontColor != 0)
            tvExpiryDate.setTextColor(oUtility.getColor(R.color.Red500));

        // Uses the same validity rule as coupon items, but with a different prefix label.
        String sExpiryDate = "";
        if (!mItem.getExpiry().equals("") && !mItem.getStart().equals(""))
            sExpiryDate = mItem.getStart() + oUtility.GetLanguageText("40004") + mItem.getExpiry();
        else if (!mItem.getStart().equals(""))
            sExpiryDate = mItem.getStart() + oUtility.GetLanguageText("40005");
        
        tvExpiryDate.setText(oUtility.GetLanguageText("40043") + sExpiryDate);
        // Only an IsNew value of exactly 1 shows the badge; 0 or any other value hides it.
        if (mItem.getIsNew() == 1)
            imgIsNew.setVisibility(View.VISIBLE);
        else
            imgIsNew.setVisibility(View.GONE);
    }
}
