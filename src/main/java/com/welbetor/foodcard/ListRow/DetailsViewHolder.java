/*
 * Base RecyclerView holder that keeps the row's root view in mView for subclasses such as
 * CouponItemViewHolder.
 */
package com.welbetor.foodcard.ListRow;

import android.view.View;

import androidx.annotation.NonNull;

public class DetailsViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public View mView;

    public DetailsViewHolder(View view) {
        super(view);
        mView = view;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
