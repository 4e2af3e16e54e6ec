/*
 * Lists pre-orders as row_preorder cards, each showing the outlet, date, receipt code, amount with
 * its deposit state, an optional ticket number, the pickup style with an optional address, and the
 * order status. Labels come from Utility.GetLanguageText by numeric key, with the order's values
 * appended. onCreateViewHolder stores the Context and Utility that binding uses. The card has two
 * click paths. The QR button reports a receipt code, preferring the refer receipt code when there
 * is one. A tap on the card reports the order's transaction header.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.Orders;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.PreorderListFragment;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class PreorderAdapter extends RecyclerView.Adapter<PreorderAdapter.ViewHolder> {
    private PreorderListFragment.OnPreOrderFragmentListener mListener;
    private Orders mValues;
    private Context context;
    private Utility utility;
    private int foreColor = 0;

    public PreorderAdapter(PreorderListFragment.OnPreOrderFragmentListener listener){
        mListener = listener;
    }

    public void setTitleColor(int nColor) {
        foreColor = nColor;
    }

    /**
     * Refreshes only when a different Orders reference is passed; mutating the same instance and
     * passing it again is ignored.
     */
    public void setData(Orders array) {
        if(mValues == null){
            mValues = array;
            notifyDataSetChanged();
        }else if(mValues != array){
            mValues = array;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preorder, parent, false);
        context = parent.getContext();
        utility = new Utility(context);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if(mValues != null) {
            holder.mItem = mValues.get(position);
            holder.tvTitle.setText(holder.mItem.getOutletName());
            if(foreColor != 0) holder.tvTitle.setTextColor(foreColor);
            holder.tvDatetime.setText(utility.GetLanguageText("61004") + holder.mItem.getTxDate());
            holder.tvReceiptCode.setText(utility.GetLanguageText("61005") + holder.mItem.getReceiptCode());

            // Gives one decimal place and thousands separators. For example, 1234.5 shows as
            // "$1,234.5" and 12 as "$12.0".
            DecimalFormat dformat = new DecimalFormat("$#,##0.0");
            String amount = utility.GetLanguageText("61006") + dformat.format(holder.mItem.getAmount());
            // The suffix depends on the deposit. A zero deposit picks one text. A deposit equal to
            // the net amount picks a second. Any other deposit picks a third, with "|1" replaced
            // by the formatted deposit, so a deposit of 50 inserts "$50.0".
            if (holder.mItem.getTx().getTotalDeposit() == 0)
                amount += utility.GetLanguageText("61017");
            else if (holder.mItem.getTx().getNetAmount() == holder.mItem.getTx().getTotalDeposit())
                amount += utility.GetLanguageText("61015");
            else
                amount += utility.GetLanguageText("61016").replace("|1",
                        dformat.format(holder.mItem.getTx().getTotalDeposit()));
            holder.tvAmount.setText(amount);

            // The ticket line shows only when a refer receipt code exists, and it displays that
            // code's last four characters. For example, a code ending in "3456" shows "3456".
            if (holder.mItem.getTx().getReferReceiptCode().length() > 0) {
                holder.tvTicketNo.setText(
                        utility.GetLanguageText("61020") +
                                holder.mItem.getTx().getReferReceiptCode().substring(holder.mItem.getTx().getReferReceiptCode().length() - 4));
                holder.tvTicketNo.setVisibility(View.VISIBLE);
            } else {
                holder.tvTicketNo.setVisibility(View.GONE);
            }

            String twstyle;
            // Pickup type 2 shows the address line with its prefix. Every other value uses the
            // other style text and hides the address.
            switch (holder.mItem.getPickupType()) {
                case 2:
                    twstyle = utility.GetLanguageText("61008");
                    holder.tvAddress.setText(utility.GetLanguageText("61013") + holder.mItem.getTx().getAddress());
                    holder.tvAddress.setVisibility(View.VISIBLE);
                    break;
                default:
                    twstyle = utility.GetLanguageText("61007");
                    holder.tvAddress.setVisibility(View.GONE);
                    break;
            }

            holder.tvTWStyle.setText(twstyle);
            holder.tvTWStyle.setTextColor(utility.getColor(R.color.Grey400));

            String status;
            // Statuses 1, 2 and 3 each map to their own text; every other value, 0 included, uses
            // the fallback text.
            switch (holder.mItem.getStatus()) {
                case 1:
                    status = utility.GetLanguageText("61002");
                    break;
                case 2:
                    status = utility.GetLanguageText("61003");
                    break;
                case 3:
                    status = utility.GetLanguageText("61009");
                    break;
                default:
                    status = utility.GetLanguageText("61001");
                    break;
            }
            holder.tvStatus.setText(status);
            holder.tvStatus.setTextColor(utility.getColor(R.color.Grey400));

            GradientDrawable gradientDrawable = utility.getGradientShape(1, 1, false, GradientDrawable.Orientation.TOP_BOTTOM, 0);
            holder.btnQRCode.setBackground(gradientDrawable);

            // Checked at tap time against the currently bound order. The refer receipt code is
            // sent when it is non-empty; otherwise the transaction's own receipt code is sent.
            holder.btnQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        if (holder.mItem.getTx().getReferReceiptCode().length() > 0) {
                            mListener.onQRCodeClick(holder.mItem.getTx().getReferReceiptCode());
                        } else {
                            mListener.onQRCodeClick(holder.mItem.getTx().getReceiptCode());
                        }
                    }
                }
            });

            // A tap on the card passes the whole transaction header rather than a code.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != mListener){
                        mListener.onActionClick(holder.mItem.getTx());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a non-null Orders.
        if(mValues != null){
            return mValues.size();
        }else{
            return 0;
        }
    }

    /**
     * Caches the card's views and mItem, the order last bound. Both click handlers read mItem when
     * the tap happens.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public Orders.Order mItem;
        public TextView tvTitle;
        public TextView tvStatus;
        public TextView tvTWStyle;
        public TextView tvDatetime;
        public TextView tvReceiptCode;
        public TextView tvAmount;
        public ImageView btnQRCode;
        public TextView tvAddress;
        public TextView tvTicketNo;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvTWStyle = (TextView) view.findViewById(R.id.tvTWStyle);
            tvDatetime = (TextView) view.findViewById(R.id.tvDatetime);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvReceiptCode = (TextView) view.findViewById(R.id.tvReceiptCode);
            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvTicketNo = (TextView) view.findViewById(R.id.tvTicketNo);
            btnQRCode = (ImageView) view.findViewById(R.id.btnQRCode);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
