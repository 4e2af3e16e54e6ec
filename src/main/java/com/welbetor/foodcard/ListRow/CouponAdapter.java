/*
 * Binds a list of coupon transactions into RecyclerView rows and can narrow that list by food card
 * code. The constructor or setData points both the full and the displayed list at the same
 * CouponTxs object. The Filter builds a subset on a worker thread and swaps only the displayed
 * list. onBindViewHolder reads only the displayed list and uses the context and Utility that
 * onCreateViewHolder stores, so each row must be created before it is bound. Row clicks and
 * add-quantity clicks are passed to the OnCouponsListener, and a null listener makes them do
 * nothing.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> implements Filterable {

    /**
     * mValues is the complete data and mValuesFiltered is what the rows show. They are the same
     * object until a filter with a non-empty constraint publishes a new CouponTxs.
     */
    private CouponTxs mValues, mValuesFiltered;
    private OnCouponsListener mListener;
    private Utility utility;
    private Context context;
    private GlobalVariable oVar;

    /**
     * backColor stays 0 until setButtonColor is called, and binding passes it as both colours for
     * the quantity triangle and the add button.
     */
    private int foreColor = 0, backColor = 0;

    /**
     * The adapter starts unfiltered, and context and utility remain null until the first
     * onCreateViewHolder.
     */
    public CouponAdapter(CouponTxs data, OnCouponsListener listener, GlobalVariable globalVar) {
        mValues = data;
        mValuesFiltered = mValues;
        mListener = listener;
        oVar = globalVar;
    }

    public void setTitleColor(int color) {
        this.foreColor = color;
    }

    public void setButtonColor(int color) {
        this.backColor = color;
    }

    /**
     * Only the first call, when mValues is still null, also takes globalVar. After that, data is
     * replaced only when a different object is passed. Passing the same mutated instance triggers
     * no refresh. Any replacement drops an active filter because the displayed list is reset to
     * the full one.
     */
    public void setData(CouponTxs coupons, GlobalVariable globalVar) {
        if (mValues == null) {
            mValues = coupons;
            mValuesFiltered = mValues;
            oVar = globalVar;
            this.notifyDataSetChanged();
        } else if (mValues != coupons) {
            mValues = coupons;
            mValuesFiltered = mValues;
            this.notifyDataSetChanged();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_coupon, parent, false);
        // Context and Utility are captured here because onBindViewHolder and onItemAddQty's row
        // use them. They are overwritten on every holder creation.
        context = parent.getContext();
        utility = new Utility(context);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The formatters are created per bind. For example, a points value of 1234.5 becomes
        // "1,234.5", an amount of 1234.5 becomes "$1,234.5", and a quantity of 1500 becomes
        // "1,500".
        DecimalFormat fmtPt = new DecimalFormat("#,##0.0");
        DecimalFormat fmtAmt = new DecimalFormat("$#,##0.0");
        DecimalFormat fmtQty = new DecimalFormat("#,##0");

        if (mValuesFiltered != null) {
            holder.mItem = mValuesFiltered.get(position);

            //icon
            ImageView iv =holder.imgIcon;
            // The icon height is half of its layout width minus convertPx(7), using integer
            // division. For example, with a width of 200 and convertPx(7) of 14, the height is 186
            // / 2 = 93.
            iv.getLayoutParams().height = (iv.getLayoutParams().width - utility.convertPx(7)) / 2;
            // The image version comes from the current food card when inside one, otherwise from
            // the first food card in the list, otherwise from the Utility menu version.
            String fc_version =
                    oVar.isInFoodCard()?
                            oVar.getFoodCard().getVersion():
                            oVar.getFoodCards().size()>0?
                                    oVar.getFoodCards().get(0).getVersion():
                                    utility.getMBMenuVersion();

            utility.LoadImageURL(context, iv, holder.mItem.getSmallImageURL(), null,
                    R.drawable.blankphoto, false, fc_version);

            holder.tvTitle.setText(holder.mItem.getName());
            holder.tvExpiryDate.setTextColor(utility.getColor(R.color.Red500));

            String date = "";
            // Status 3 with coupon type 1 uses the redeem start and expiry dates, and every other
            // combination uses the plain start and expiry dates. If both dates are non-empty, the
            // text is prefix, start, separator text, expiry. If only the start is set, it is
            // prefix, start, trailing text. If the start is empty, the text is empty.
            if (mValuesFiltered.get(position).getStatus() == 3 && mValuesFiltered.get(position).getCouponType() == 1) {
                if (!holder.mItem.getRedeemExpriyDate().equals("") && !holder.mItem.getRedeemStartDate().equals("")) {
                    date = utility.GetLanguageText("40044") + holder.mItem.getRedeemStartDate()
                            + utility.GetLanguageText("40004")
                            + holder.mItem.getRedeemExpriyDate();
                } else {
                    if (!holder.mItem.getRedeemStartDate().equals("")) {
                        date = utility.GetLanguageText("40044") + holder.mItem.getRedeemStartDate() + utility.GetLanguageText("40005");
                    }
                }
            } else {
                if (!holder.mItem.getExpiryDate().equals("") && !holder.mItem.getStartDate().equals("")) {
                    date = utility.GetLanguageText("40043") + holder.mItem.getStartDate()
                            + utility.GetLanguageText("40004")
                            + holder.mItem.getExpiryDate();
                } else {
                    if (!holder.mItem.getStartDate().equals("")) {
                        date = utility.GetLanguageText("40043") + holder.mItem.getStartDate() + utility.GetLanguageText("40005");
                    }
                }

            }
            // The text is set even when empty so that a recycled row does not keep the previous
            // coupon's date.
            holder.tvExpiryDate.setText(date);

            // Status 0 hides the redeem title and points but shows the status line. Statuses 1 and
            // 2 hide the whole redeem area. Status 3 shows everything. Other status values change
            // no visibility here.
            switch (mValuesFiltered.get(position).getStatus()) {
                case 0:
                    holder.tvRedeemTitle.setVisibility(View.GONE);
                    holder.tvRedeemPoint.setVisibility(View.GONE);
                    holder.tvRedeemStatus.setVisibility(View.VISIBLE);

                    // A transferable coupon shows bracketed text in TransferGreen. Otherwise the
                    // status is blanked and made transparent so recycled rows stay empty.
                    if (holder.mItem.getAllowtransfer() == 1) {
                        holder.tvRedeemStatus.setText("(" + utility.GetLanguageText( "40027") + ")");
                        holder.tvRedeemStatus.setTextColor(utility.getColor(R.color.TransferGreen));
                    } else {
                        holder.tvRedeemStatus.setText("");
                        holder.tvRedeemStatus.setTextColor(utility.getColor(R.color.Transparent));
                    }
                    holder.layoutRedeem.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 2:
                    holder.layoutRedeem.setVisibility(View.GONE);
                    break;
                case 3:
                    holder.tvRedeemTitle.setVisibility(View.VISIBLE);
                    holder.tvRedeemPoint.setVisibility(View.VISIBLE);
                    holder.tvRedeemStatus.setVisibility(View.VISIBLE);

                    // Coupon type 1 shows the required points through fmtPt, and other types show
                    // the required amount through fmtAmt.
                    if (holder.mItem.getCouponType() == 1) {
                        holder.tvRedeemTitle.setText(utility.GetLanguageText("40015"));
                        holder.tvRedeemPoint.setText(fmtPt.format(holder.mItem.getRequirePoint()));
                    } else {
                        holder.tvRedeemTitle.setText(utility.GetLanguageText("40032"));
                        holder.tvRedeemPoint.setText(fmtAmt.format(holder.mItem.getRequireAmount()));
                    }

                    // Sold out wins over allow-redeem. An allow-redeem label appears only for
                    // coupon type 1, and every other case blanks the status.
                    if(holder.mItem.getIsSoldout() == 1){
                        holder.tvRedeemStatus.setText("(" + utility.GetLanguageText("40025") + ")");
                        holder.tvRedeemStatus.setTextColor(utility.getColor(R.color.TransferRed));
                    }else if (holder.mItem.getAllowRedeem() == 1) {
                        if (holder.mItem.getCouponType() == 1) {
                            holder.tvRedeemStatus.setText("(" + utility.GetLanguageText("40024") + ")");
                            holder.tvRedeemStatus.setTextColor(utility.getColor(R.color.TransferGreen));
                        } else {
                            holder.tvRedeemStatus.setText("");
                            holder.tvRedeemStatus.setTextColor(utility.getColor(R.color.Transparent));
                        }
                    } else {
                        holder.tvRedeemStatus.setText("");
                        holder.tvRedeemStatus.setTextColor(utility.getColor(R.color.Transparent));
                    }
                    holder.layoutRedeem.setVisibility(View.VISIBLE);
                    break;

            }

            // show transfer to
            if (holder.mItem.getTransfermembercode().length() > 0) {
                holder.tvRedeemTitle.setVisibility(View.GONE);
                holder.tvRedeemPoint.setVisibility(View.GONE);
                holder.tvRedeemStatus.setVisibility(View.VISIBLE);
                holder.tvRedeemStatus.setText(utility.GetLanguageText( "40028").replace("|1", holder.mItem.getTransfermembername()));
                holder.tvRedeemStatus.setTextColor(utility.getColor(R.color.Cyan800));

                holder.layoutRedeem.setVisibility(View.VISIBLE);
            }

            if (holder.mItem.getIsNew() == 1) {
                holder.imgIsNew.setVisibility(View.VISIBLE);
            } else {
                holder.imgIsNew.setVisibility(View.GONE);
            }


            // Coupon type 2 always shows the add control. A quantity above 0 shows the badge. A
            // quantity of 0 makes the badge INVISIBLE, which keeps its space, and clears tvQty,
            // which onItemAddQty then reads.
            if(holder.mItem.getCouponType()==2) {
                holder.layoutControl.setVisibility(View.VISIBLE);
                if (holder.mItem.getQty() > 0) {
                    holder.tvQty.setVisibility(View.VISIBLE);
                    holder.tvQty.setText(fmtQty.format(holder.mItem.getQty()));
                } else {
                    holder.tvQty.setVisibility(View.GONE);
                }

                if (holder.mItem.getQty() > 0) {
                    holder.layoutQty.setVisibility(View.VISIBLE);
                    holder.tvQty.setVisibility(View.VISIBLE);
                    holder.tvQty.setText(fmtQty.format(holder.mItem.getQty()));
                } else {
                    holder.layoutQty.setVisibility(View.INVISIBLE);
                    holder.tvQty.setVisibility(View.INVISIBLE);
                    holder.tvQty.setText("");
                }

                // The triangle drawing needs the screen width from utility, so it runs only when
                // both oVar and utility are set.
                if (oVar != null && utility != null) {
                    Utility.customTriangle(
                            utility.getScreenWidth(),
                            holder.imgQty,
                            backColor, backColor);
                }

                if (oVar != null && utility != null) {
                    Utility.customView(holder.btnAdd,backColor, backColor );
                }
                holder.btnAdd.setText(utility.GetLanguageText("60000"));
                // The click handler calls through the holder so that the item and quantity text
                // are read at click time rather than at bind time.
                holder.btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemAddQty(holder);
                    }
                });
            }else{
                // Other coupon types never show the add control, and they show the quantity badge
                // only for quantities above 1.
                if (holder.mItem.getQty() >1) {
                    holder.layoutControl.setVisibility(View.GONE);
                    holder.layoutQty.setVisibility(View.VISIBLE);
                    holder.tvQty.setVisibility(View.VISIBLE);
                    holder.tvQty.setText(fmtQty.format(holder.mItem.getQty()));

                    if (oVar != null && utility != null) {
                        Utility.customTriangle(
                                utility.getScreenWidth(),
                                holder.imgQty,
                                backColor,backColor);
                    }
                } else {
                    holder.layoutControl.setVisibility(View.GONE);
                    holder.layoutQty.setVisibility(View.GONE);
                }
            }

            // The listener receives whatever item the holder holds when tapped, which tracks
            // rebinding of recycled rows.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemClick(holder.mItem);
                    }
                }
            });
        }
    }

    /**
     * The add request is forwarded only when the displayed quantity text is non-empty and parses
     * below 100. For example, "99" is forwarded, while "100" or a cleared quantity of 0 is not.
     */
    private void onItemAddQty(ViewHolder holder) {
        if (!holder.tvQty.getText().toString().equals("") &&
                Integer.valueOf(holder.tvQty.getText().toString()) < 100) {
            if (null != mListener) {
                mListener.onItemAddQty(holder.mItem);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null displayed list reports zero rows, so onBindViewHolder is not called for it.
        return mValuesFiltered == null ? 0 : mValuesFiltered.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // An empty constraint restores the full list. Any other constraint is matched
                // case-insensitively as a pipe-wrapped token. For example, "ab" matches a food
                // card code of "|X1|AB|" but not "|ABC|".
                String charString = constraint.toString();
                CouponTxs result;

                if (charString.isEmpty()) {

                    result = mValues;

                } else {

                    CouponTxs filterdata = new CouponTxs();

                    // Filtering with a non-empty constraint walks mValues.ITEMS, so mValues must
                    // be set before the filter runs.
                    for (CouponTxs.CouponTx data : mValues.ITEMS) {

                        // keep coupons for this food card and coupons not bound to any card
                        if ((data.getFoodCardCode().toUpperCase().contains("|" + charString.toUpperCase() + "|")) ||
                              (data.getFoodCardCode().length()==0)) {
                            filterdata.addItem(data);
                        }
                    }
                    result = filterdata;
                }

                FilterResults filterResults = new FilterResults();

                filterResults.values = result;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The Filter calls this on the UI thread, so swapping the displayed list and
                // refreshing every row is done here.
                mValuesFiltered = (CouponTxs) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The holder caches the row's views once. mItem is replaced on each bind and is the item that
     * click handlers report.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView imgIcon;
        public final TextView tvTitle;
        public final TextView tvExpiryDate;

        public final ImageView imgStatus;
        public final ImageView imgIsNew;

        public final LinearLayout layoutRedeem;
        public final TextView tvRedeemTitle;
        public final TextView tvRedeemPoint;
        public final TextView tvRedeemStatus;
        public CouponTxs.CouponTx mItem;

        //control
        public final View layoutControl;
        public final Button btnAdd;
        public final TextView tvQty;
        public final ImageView imgQty;
        public final View layoutQty;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            imgIcon = view.findViewById(R.id.imgIcon);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvExpiryDate = view.findViewById(R.id.tvExpiryDate);

            imgStatus = view.findViewById(R.id.imgStatus);
            layoutRedeem = view.findViewById(R.id.layoutRedeem);

            tvRedeemTitle = view.findViewById(R.id.tvRedeemTitle);
            tvRedeemPoint = view.findViewById(R.id.tvRedeemPoint);
            tvRedeemStatus = view.findViewById(R.id.tvRedeemStatus);

            imgIsNew = view.findViewById(R.id.imgIsNew);

            imgIcon = view.findViewById(R.id.imgIcon);

            layoutControl = view.findViewById(R.id.layoutControl);
            btnAdd = view.findViewById(R.id.btnAddItem);
            tvQty = view.findViewById(R.id.tvQty);
            imgQty = view.findViewById(R.id.imgQty);
            layoutQty = view.findViewById(R.id.layoutQty);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
