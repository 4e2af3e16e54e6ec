/*
 * Child row of the expandable membership list that shows one member scheme. bind writes the scheme
 * name and builds a cost line from its points and cash amount. When the scheme can be redeemed
 * with points, it also shows a green localized status in brackets.
 */
package com.welbetor.foodcard.ListRow;

import android.view.View;
import android.widget.TextView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.expandablerecyclerview.viewholders.ChildViewHolder;

import java.text.DecimalFormat;

public class MemberSchemeViewHolder extends ChildViewHolder {
    private final TextView tvTitle;
    private final TextView tvRedeemTitle;
    private final TextView tvRedeemPoint;
    private final TextView tvRedeemStatus;


    public View mView;

    public MemberSchemeViewHolder(View itemView) {
        super(itemView);
        mView = itemView;

        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvRedeemTitle = (TextView)itemView.findViewById(R.id.tvRedeemTitle);
        tvRedeemPoint = (TextView)itemView.findViewById(R.id.tvRedeemPoint);
        tvRedeemStatus = (TextView)itemView.findViewById(R.id.tvRedeemStatus);
    }

    /**
     * The oVar argument is accepted but not read here; scheme and utility must be non-null.
     */
    public void bind(MemberScheme scheme, GlobalVariable oVar, Utility utility) {
        DecimalFormat dfPoint = new DecimalFormat("#,##0.0");
        DecimalFormat dfAmount = new DecimalFormat("$#,##0.0");

        tvTitle.setText(scheme.getName());
        tvRedeemTitle.setText("");
        String redeemItem = "";
        // The cost combines both parts. For example, 1500 points and 20 amount give "1,500.0
        // <points label> + $20.0", points alone drop the " + ", amount alone gives "$20.0", and
        // both at zero leave the text empty.
        if (scheme.getPoint() > 0) {
            redeemItem = dfPoint.format(scheme.getPoint()) + " " + utility.GetLanguageText("20168");
        }

        if (scheme.getAmount() > 0) {
            if (redeemItem.length() > 0) {
                redeemItem += " + ";
            }
            redeemItem += dfAmount.format(scheme.getAmount());
        }
        tvRedeemPoint.setText(redeemItem);

        // Both conditions must hold. Otherwise the status text is cleared and made transparent, so
        // a recycled row never keeps an earlier scheme's label.
        if (scheme.isAllowRedeem() == true && scheme.getPoint() > 0) {
            tvRedeemStatus.setText("(" + utility.GetLanguageText("40024") + ")");
            tvRedeemStatus.setTextColor(utility.getColor(R.color.TransferGreen));
        } else {
            tvRedeemStatus.setText("");
            tvRedeemStatus.setTextColor(utility.getColor(R.color.Transparent));
        }
    }
}
