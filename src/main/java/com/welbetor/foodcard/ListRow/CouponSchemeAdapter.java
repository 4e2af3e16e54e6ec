/*
 * Supplies CouponScheme rows to a RecyclerView and narrows them by food card code. mItems holds
 * the full list and mFilteredItems the list actually displayed. The Filter reads mItems, and
 * publishResults swaps mFilteredItems before refreshing. Context and Utility are captured in
 * onCreateViewHolder, which RecyclerView runs before any bind. Taps go to mListener with the
 * tapped scheme's coupon.
 */
package com.welbetor.foodcard.ListRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.CouponSchemes;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.Interface.OnCouponsListener;
import com.welbetor.foodcard.R;

public class CouponSchemeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<CouponSchemeViewHolder> implements Filterable {
    private final GlobalVariable oVar;
    public OnCouponsListener mListener = null;
    public CouponSchemes mItems;
    /**
     * Refers to the same object as mItems until a filter publishes a narrower list.
     */
    public CouponSchemes mFilteredItems;
    private Context context;
    private Utility utility;

    public CouponSchemeAdapter(Context context, GlobalVariable oVar, CouponSchemes mItems) {
        this.mItems = mItems;
        this.mFilteredItems = mItems;
        this.oVar = oVar;
    }

    /**
     * Replaces both lists and refreshes only when given a different object, so any active filter
     * is dropped. Passing the same instance with changed contents does not redraw.
     */
    public void setData(CouponSchemes mItems, boolean bFetch) {
        if (this.mItems == null){
            this.mItems = mItems;
            this.mFilteredItems = mItems;
            notifyDataSetChanged();
        } else {
            if (this.mItems != mItems) {
                this.mItems = mItems;
                this.mFilteredItems = mItems;
                notifyDataSetChanged();
            }
        }
        this.mItems = mItems;
    }

    public void setListener(OnCouponsListener oListener) {
        this.mListener = oListener;
    }

    @NonNull
    @Override
    public CouponSchemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.row_coupon_scheme, parent, false);
        // Shared by every later bind and replaced each time a holder is created.
        context = parent.getContext();
        utility = new Utility(context);
        return new CouponSchemeViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final CouponSchemeViewHolder holder, int position) {
        if (mFilteredItems != null) {
            final CouponScheme mItem = mFilteredItems.get(position);
            holder.bind(mItem, context, oVar, utility);
            // mListener is read at tap time, so a listener set after binding still takes effect;
            // the tap reports the scheme's coupon, not the scheme.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemClick(mItem.getCoupon());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (mFilteredItems == null) return 0;
        return mFilteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs this off the main thread; an empty query restores the full list.
                String charString = charSequence.toString();
                CouponSchemes result;
                if (charString.isEmpty()) {
                    result = mItems;
                } else {
                    CouponSchemes filteredList = new CouponSchemes();
                    for (CouponScheme oCoupon : mItems.ITEMS) {
                        // The query is wrapped in pipes and compared case-insensitively, so only a
                        // whole entry matches: code "|A1|B2|" matches "b2" but not "b". Schemes
                        // with an empty code are kept for every query.
                        if (oCoupon.getFoodCardCode().toUpperCase().contains("|" + charString.toUpperCase() + "|")
                                || oCoupon.getFoodCardCode().length()==0) {
                            filteredList.addItem(oCoupon);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the main thread, so the list swap and refresh happen there.
                mFilteredItems = (CouponSchemes) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
