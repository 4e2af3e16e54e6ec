/*
 * Shows transactions, with an optional header view at position 0 that shifts every item index by
 * one. The type value set at construction picks the row layout: 0 shows redeemed and issued
 * points, and any other value shows outlet and amount. The filter narrows the displayed list by
 * food card code. Row taps pass the bound transaction to the fragment's listener.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Fragment.TxFragment;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;

public class ListAdapter  extends RecyclerView.Adapter<ListAdapter.ViewHolder> implements Filterable {

    private TxFragment.OnListFragmentListener mListener;
    /**
     * Both lists start empty rather than null, so getItemCount can call size() with the
     * single-argument constructor.
     */
    private Transactions mValues = new Transactions();
    private Transactions mValuesFiltered = new Transactions();

    private View mHeaderView;
    private Context context;
    private GlobalVariable oVar;
    private Utility utility;
    /**
     * Set from the constructor's color argument; 0 selects the points layout, and any other value
     * selects the outlet and amount layout.
     */
    private final int type;

    public void setListener(TxFragment.OnListFragmentListener listener) {
        this.mListener = listener;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header occupies adapter position 0, so it is announced as an insert there.
        notifyItemInserted(0);
    }

    public ListAdapter(int color ) {
        this.type = color;
    }
    public ListAdapter(int color ,Transactions items) {
        this.mValues = items;
        this.mValuesFiltered = items;
        this.type = color;
    }


    /**
     * Replaces rather than appends: a different object becomes both the full and the displayed
     * list, and the same object again is ignored.
     */
    public void addData(Transactions items) {
        if (mValues == null) {
            this.mValues = items;
            mValuesFiltered = items;
            notifyDataSetChanged();
        } else if (mValues != items) {
            this.mValues = items;
            mValuesFiltered = items;
            notifyDataSetChanged();
        }
    }

    public static final int TYPE_HEADER = 0;  //Header View
    public static final int TYPE_NORMAL = 2;  //Item View


    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a normal row; with one, only position 0 is the header.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // The header path returns before context, utility and oVar are set, which is harmless
       // because header rows are never bound.
       if (mHeaderView != null && viewType == TYPE_HEADER) {
           return new ViewHolder(mHeaderView);
       }

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tx, parent, false);

       this.context = parent.getContext();
       this.utility = new Utility(context);
       this.oVar = (GlobalVariable) context.getApplicationContext();

       return new ViewHolder(view);
   }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            int pos = position;
            // Converts adapter position to list index. For example, with a header, position 3
            // shows item 2.
            if (mHeaderView != null) pos -= 1;
            if (mValuesFiltered == null)
                return;
            holder.mItem = mValuesFiltered.get(pos);

            // The stored date and time are parsed with the yyyy/MM/dd HH:mm:ss pattern,
            // reformatted with a pattern from language text, and upper-cased.
            holder.tvTxDate.setText(utility.convertToDateFormat(mValuesFiltered.get(pos).txDate + " " + mValuesFiltered.get(pos).closeTime, "yyyy/MM/dd HH:mm:ss",
                    utility.GetLanguageText("30017")).toUpperCase());

            if (type == 0) {
                DecimalFormat decimalZero = new DecimalFormat("#,##0.0");
                holder.tvOutlet.setGravity(Gravity.END);

                // A zero point value shows "-". Types 7 and 8 color redeemed points red, and type
                // 9 colors issued points blue. Each branch sets a color explicitly so recycled
                // rows reset.
                if (mValuesFiltered.get(pos).redeemPoint == 0) {
                    holder.tvOutlet.setText("-");
                } else {
                    holder.tvOutlet.setText(decimalZero.format(mValuesFiltered.get(pos).redeemPoint));
                }
                if (mValuesFiltered.get(pos).type == 7 || mValuesFiltered.get(pos).type == 8) {
                    holder.tvOutlet.setTextColor(utility.getColor(R.color.TransferRed));
                } else {
                    holder.tvOutlet.setTextColor(Color.BLACK);
                }
                if (mValuesFiltered.get(pos).issuedPoint == 0) {
                    holder.tvPoint.setText("-");
                } else {
                    holder.tvPoint.setText(decimalZero.format(mValuesFiltered.get(pos).issuedPoint));
                }
                if (mValuesFiltered.get(pos).type == 9) {
                    holder.tvPoint.setTextColor(utility.getColor(R.color.Blue800));
                } else {
                    holder.tvPoint.setTextColor(Color.BLACK);
                }
            } else {
                holder.tvOutlet.setTextColor(Color.BLACK);
                holder.tvOutlet.setText(mValuesFiltered.get(pos).outletName);
                holder.tvOutlet.setGravity(Gravity.START);
                holder.tvPoint.setTextColor(Color.BLACK);
                // Amounts get a "$" prefix and one decimal, e.g. 12.5 becomes "$12.5". The outlet
                // is aligned to the start here, undoing the end alignment of the points layout.
                DecimalFormat decimalZero = new DecimalFormat("$#,##0.0");
                holder.tvPoint.setText(decimalZero.format(mValuesFiltered.get(pos).netAmount));
            }

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Uses holder.mItem, which each bind reassigns, so the tap reports the
                        // transaction currently shown.
                        mListener.onActionClick(holder.mItem);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_HEADER) {
            // the header view needs no binding
        }
    }


   @Override
   public int getItemCount() {
       if (mHeaderView == null) {
           return mValuesFiltered.size();
       } else {
           // The extra slot is the header row.
           return mValuesFiltered.size() + 1;
       }
   }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                Transactions result;
                // An empty constraint shows the full list. Otherwise the match is a
                // case-insensitive substring of the food card code, e.g. "ab" matches "XAB1", and
                // transactions with an empty code are always kept.
                if (charString.isEmpty()) {
                    result = mValues;
                } else {
                    Transactions filteredList = new Transactions();
                    for (Transactions.Transaction data : mValues.ITEMS) {
                        if (data.getFoodCardCode().toUpperCase().contains(charString.toUpperCase())
                            || data.getFoodCardCode().length() == 0) {
                            filteredList.addItem(data );
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mValuesFiltered = (Transactions) results.values;
                notifyDataSetChanged();
            }
        };
    }

   public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvTxDate,tvOutlet,tvPoint;
        public Transactions.Transaction mItem;

        public ViewHolder(View view) {
            super(view);
            // For the header, the fields stay null. This is safe only because header rows skip all
            // binding.
            if (itemView == mHeaderView) {
                return;
           }
            mView = view;
            tvTxDate = view.findViewById(R.id.txdate);
            tvOutlet = view.findViewById(R.id.outlet);
            tvPoint = view.findViewById(R.id.point);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
