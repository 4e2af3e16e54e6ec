/*
 * Lists transactions, one row each, showing the date and close time, the net amount, and an icon
 * and label chosen by the transaction's action code. Alternate rows get a tinted background. There
 * is no filtering: setData swaps in a new list by reference. utility is only created in
 * onCreateViewHolder, so binding relies on RecyclerView creating holders before binding them.
 */
package com.welbetor.foodcard.ListRow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GiftCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.GiftCardListener;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class GiftCardTxAdapter  extends RecyclerView.Adapter<GiftCardTxAdapter.ViewHolder>  {

    private GiftCardListener mListener;
    private Transactions mValues;
    private Activity fParent;
    private Context context;
    private Utility utility;
    private GlobalVariable oVar;
    private int foreColor = 0;

    public void setListener(GiftCardListener mListener) {
        this.mListener = mListener;
    }

    public void setTitleColor(int color) {
        this.foreColor = color;
    }

    public GiftCardTxAdapter(Context context, GlobalVariable oVar) {
        this.context = context;
        this.oVar = oVar;
    }


    /**
     * Compares by reference; the same Transactions object passed again does not trigger a redraw.
     */
    public void setData(Transactions items) {
        if (mValues == null) {
            this.mValues = items;
            notifyDataSetChanged();
        } else if (mValues != items) {
            this.mValues = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public GiftCardTxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_giftcard_tx, parent, false);
        this.context = parent.getContext();
        // The constructor never creates a Utility, so this is where binding gets the one it uses
        // for texts, colors and backgrounds.
        this.utility = new Utility(context);
        this.oVar = (GlobalVariable) context.getApplicationContext();


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GiftCardTxAdapter.ViewHolder holder, final int position) {
        final Transactions.Transaction item = mValues.get(position);
        // One decimal with grouping; for example, 2500 becomes "2,500.0" before the currency
        // suffix is appended.
        final DecimalFormat decimalZero = new DecimalFormat("#,##0.0");

        if (mValues != null) {
            // Date and close time are joined with a space as stored, without reformatting.
            holder.tvTxDate.setText(item.txDate + " "  +item.closeTime);
            holder.tvAmt.setText(decimalZero.format(item.netAmount) + utility.GetLanguageText("21051"));

            // Action 0 is a payment and shows the outlet; 1 and 2 clear the details so a recycled
            // row does not keep earlier text. 3 and 4 prefix the details with a direction label.
            if (item.action == 0) {
                holder.ivAction.setImageResource(R.drawable.s_payment);
                holder.tvAction.setText(utility.GetLanguageText("21037"));
                holder.tvDetails.setText(item.outletName);
            } else if (item.action == 1) {
                holder.ivAction.setImageResource(R.drawable.s_addvalue);
                holder.tvAction.setText(utility.GetLanguageText("21038"));
                holder.tvDetails.setText("");
            } else if (item.action == 2) {
                holder.ivAction.setImageResource(R.drawable.s_buycard);
                holder.tvAction.setText(utility.GetLanguageText("21039"));
                holder.tvDetails.setText("");
            } else if (item.action == 3) {
                holder.ivAction.setImageResource(R.drawable.s_transfer_out);
                holder.tvAction.setText(utility.GetLanguageText("21040"));
                holder.tvDetails.setText(utility.GetLanguageText("21042")+item.details);
            } else if (item.action == 4) {
                holder.ivAction.setImageResource(R.drawable.s_transfer_in);
                holder.tvAction.setText(utility.GetLanguageText("21041"));
                holder.tvDetails.setText(utility.GetLanguageText("21043")+item.details);
            }

            // Odd positions get a gradient made from the app's background color lightened by 0.3;
            // even positions are set back to white. Both branches set a background, so recycled
            // rows never keep the wrong shade.
            if (position % 2 == 1) {
                    holder.mView.setBackground(utility.getGradientShape(Utility.Lighten(oVar.getMBBackColor(), 0.3),0,false,
                            GradientDrawable.Orientation.TOP_BOTTOM,0f));
            } else {
                holder.mView.setBackgroundColor(utility.getColor(R.color.White));
            }

        }
    }

    @Override
    public int getItemCount() {
        if (mValues != null) {
            return mValues.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView ivAction;
        public final TextView tvAction, tvDetails, tvTxDate, tvAmt;
        public GiftCards.GiftCard mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvAction = (TextView) view.findViewById(R.id.tvAction);
            tvDetails = (TextView) view.findViewById(R.id.tvDetails);
            tvTxDate = (TextView) view.findViewById(R.id.tvTxDate);
            tvAmt = (TextView) view.findViewById(R.id.tvAmt);
            ivAction = (ImageView) view.findViewById(R.id.ivAction);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
