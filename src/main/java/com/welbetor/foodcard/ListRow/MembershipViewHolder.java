/*
 * Header row of the expandable membership list. It shows the membership name, an icon loaded with
 * a version string, and the expiry after a localized prefix. The version comes from the open food
 * card, else the first loaded card, else the multi-brand menu version.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.expandablerecyclerview.viewholders.GroupViewHolder;

public class MembershipViewHolder extends GroupViewHolder {

    private final TextView tvTitle;
    private final TextView tvExpiryDate;
    private final ImageView imgIcon;

    public View mView;

    public MembershipViewHolder(View itemView) {
        super(itemView);
        mView = itemView;

        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvExpiryDate = (TextView)itemView.findViewById(R.id.tvExpiryDate);
        imgIcon = (ImageView)itemView.findViewById(R.id.imgIcon);
    }

    public void bind(Membership membership, Context context, GlobalVariable oVar, Utility utility) {
        // A null group returns before touching any view, so a recycled row keeps whatever it
        // showed last.
        if (membership == null) {
            return;
        }
        tvTitle.setText(membership.getName());

        String version = "";
        if (oVar.isInFoodCard()) {
            version = oVar.getFoodCard().getVersion();
        } else {
            // Checking the size first keeps get(0) from running when no cards are loaded.
            if (oVar.getFoodCards().size() > 0) {
                version = oVar.getFoodCards().get(0).getVersion();
            } else {
                version = utility.getMBMenuVersion();
            }
        }
        utility.LoadImageURL(context, imgIcon, membership.getImageURL(), null, R.drawable.blankphoto, false, version);
        tvTitle.setText(membership.getName());
        // The localized prefix and the expiry value are joined directly, with no separator added
        // here.
        tvExpiryDate.setText(utility.GetLanguageText("30005") + membership.getExpiry());
    }
}
