/*
 * Shows an OrderOptions collection as total rows: each OrderOption supplies a name and either a
 * single amount text or, when isShowPoint(), point and amount badges built from getCurrentValue()
 * and getCurrentValue2(). setUtility and setButtonColor must be called before a point row binds,
 * because its badge backgrounds come from utility with buttonColor. setData replaces the options
 * by reference and triggers a full rebind.
 */
package com.welbetor.foodcard.ListRow;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.foodcard.CommonClass.OrderOptions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

public class OrderCartTotalAdapter extends RecyclerView.Adapter<OrderCartTotalAdapter.ViewHolder> {

    // create utility
    private Utility utility;
    private OrderOptions mValues;

    /**
     * Color for the badge backgrounds; it stays 0 if setButtonColor is never called.
     */
    private int buttonColor;

    public void setButtonColor(int _bg) {
        buttonColor = _bg;
    }

    public void setUtility(Utility _utility) {
        utility = _utility;
    }

    /**
     * Same reference check as in the cart adapter: passing the same OrderOptions object again does
     * not notify.
     */
    public void setData(OrderOptions _Options) {
        if (mValues == null) {
            mValues = _Options;
            notifyDataSetChanged();
        } else {
            if (mValues != _Options) {
                mValues = _Options;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public OrderCartTotalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cart_total, parent, false);

        return new OrderCartTotalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderCartTotalAdapter.ViewHolder holder, int position) {

        // Name and amount text are set for every row here, before the point and plain branches
        // below adjust visibility.
        if (mValues != null) {
            holder.mItem = mValues.get(position);
            holder.tvName.setText(holder.mItem.getName());
            holder.tvAmount.setText(holder.mItem.getCurrentValue());
        }

        if (mValues == null)
            return;

        holder.mItem = mValues.get(position);
        // A point row hides tvAmount and shows one badge per non-empty value, e.g. "120" and ""
        // show only the point badge. tvAdd appears only when both values are non-empty.
        if (holder.mItem.isShowPoint()) {
            View layoutPtAmt = holder.mView.findViewById(R.id.layoutPtAmt);
            layoutPtAmt.setVisibility(View.VISIBLE);

            holder.tvAmount.setVisibility(View.GONE);

            holder.tvName.setText(holder.mItem.getName());
            TextView tvPt = (TextView) layoutPtAmt.findViewById(R.id.tvPt);
            ImageView ivPt = (ImageView) layoutPtAmt.findViewById(R.id.ivPt);
            if (holder.mItem.getCurrentValue().length() > 0) {
                tvPt.setVisibility(View.VISIBLE);
                ivPt.setVisibility(View.VISIBLE);
                tvPt.setText(holder.mItem.getCurrentValue());
                ivPt.setBackground(utility.getGradientShape(buttonColor, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
            } else {
                tvPt.setVisibility(View.GONE);
                ivPt.setVisibility(View.GONE);
            }
            TextView tvAmt = (TextView) layoutPtAmt.findViewById(R.id.tvAmt);
            ImageView ivAmt = (ImageView) layoutPtAmt.findViewById(R.id.ivAmt);
            if (holder.mItem.getCurrentValue2().length() > 0) {
                tvAmt.setVisibility(View.VISIBLE);
                ivAmt.setVisibility(View.VISIBLE);
                tvAmt.setText(holder.mItem.getCurrentValue2());
                ivAmt.setBackground(utility.getGradientShape(buttonColor, 1, false, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
            } else {
                tvAmt.setVisibility(View.GONE);
                ivAmt.setVisibility(View.GONE);
            }
            TextView tvAdd = (TextView) layoutPtAmt.findViewById(R.id.tvAdd);
            if (holder.mItem.getCurrentValue().length() <= 0 || holder.mItem.getCurrentValue2().length() <= 0) {
                tvAdd.setVisibility(View.GONE);
            } else {
                tvAdd.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvName.setText(holder.mItem.getName());
            holder.tvAmount.setText(holder.mItem.getCurrentValue());
            holder.tvAmount.setVisibility(View.VISIBLE);
            holder.mView.findViewById(R.id.layoutPtAmt).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a non-null collection.
        if (mValues != null)
            return mValues.size();
        else
            return 0;
    }

    /**
     * Caches only the name and amount views; the badge views are found inside layoutPtAmt on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public OrderOptions.OrderOption mItem;
        public TextView tvName;
        public TextView tvAmount;
        public View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
        }
    }
}
