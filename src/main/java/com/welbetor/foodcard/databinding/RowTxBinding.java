/*
 * Wraps the row_tx layout, a LinearLayout root with three text views, and exposes them as outlet,
 * point and txdate. Both inflate overloads end in bind, which checks the three ids in that order
 * and builds the holder only when all of them are present.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowTxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView outlet;

    @NonNull
    public final TextView point;

    @NonNull
    public final TextView txdate;

    private RowTxBinding(@NonNull LinearLayout rootView, @NonNull TextView outlet,
                         @NonNull TextView point, @NonNull TextView txdate) {
        this.rootView = rootView;
        this.outlet = outlet;
        this.point = point;
        this.txdate = txdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowTxBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is returned unattached and without LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowTxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // attachToRoot stays false so bind gets the row root; addView below attaches it only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_tx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowTxBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A break exits with id holding the id that was not found; if point and txdate are both
        // absent, only point is named because it is checked first.
        missingId: {
            id = R.id.outlet;
            TextView outlet = ViewBindings.findChildViewById(rootView, id);
            if (outlet == null) {
                break missingId;
            }

            id = R.id.point;
            TextView point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.txdate;
            TextView txdate = ViewBindings.findChildViewById(rootView, id);
            if (txdate == null) {
                break missingId;
            }

            // The cast requires row_tx's root to be a LinearLayout; otherwise ClassCastException
            // is thrown here.
            return new RowTxBinding((LinearLayout) rootView, outlet, point, txdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
