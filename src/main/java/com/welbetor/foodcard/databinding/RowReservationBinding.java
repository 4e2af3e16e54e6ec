/*
 * Holds typed references to the row_reservation layout: a LinearLayout root with four images, one
 * RelativeLayout container and five text views. The two inflate overloads build the row and pass
 * it to bind, and bind can also take a row inflated elsewhere. It resolves the ten child ids in
 * declared order and constructs the holder only after all of them are found. Otherwise it throws a
 * NullPointerException that names the first missing id. Every reference is final and set once in
 * the private constructor.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowReservationBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, so callers need no cast to use layout-specific
     * methods.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgOutlet;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivTime;

    /**
     * The one container among the required children; it must be a RelativeLayout in the layout, or
     * the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rlReservaCode;

    @NonNull
    public final TextView tvCover;

    @NonNull
    public final TextView tvOutletName;

    @NonNull
    public final TextView tvReserveCode;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    private RowReservationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOutlet,
                                  @NonNull ImageView ivCode, @NonNull ImageView ivCover,
                                  @NonNull ImageView ivTime, @NonNull RelativeLayout rlReservaCode,
                                  @NonNull TextView tvCover, @NonNull TextView tvOutletName,
                                  @NonNull TextView tvReserveCode, @NonNull TextView tvStatus,
                                  @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.imgOutlet = imgOutlet;
        this.ivCode = ivCode;
        this.ivCover = ivCover;
        this.ivTime = ivTime;
        this.rlReservaCode = rlReservaCode;
        this.tvCover = tvCover;
        this.tvOutletName = tvOutletName;
        this.tvReserveCode = tvReserveCode;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReservationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row comes back detached, with no container
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReservationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row root that bind expects; the
        // parent, if given, only supplies LayoutParams until addView below attaches the row.
        View root = inflater.inflate(R.layout.row_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReservationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Every step records its id before searching, so a break leaves id holding the view that
        // was absent; with both ivCover and tvCover missing, ivCover is reported because it is
        // checked first.
        missingId: {
            id = R.id.imgOutlet;
            ImageView imgOutlet = ViewBindings.findChildViewById(rootView, id);
            if (imgOutlet == null) {
                break missingId;
            }

            id = R.id.ivCode;
            ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivTime;
            ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.rlReservaCode;
            RelativeLayout rlReservaCode = ViewBindings.findChildViewById(rootView, id);
            if (rlReservaCode == null) {
                break missingId;
            }

            id = R.id.tvCover;
            TextView tvCover = ViewBindings.findChildViewById(rootView, id);
            if (tvCover == null) {
                break missingId;
            }

            id = R.id.tvOutletName;
            TextView tvOutletName = ViewBindings.findChildViewById(rootView, id);
            if (tvOutletName == null) {
                break missingId;
            }

            id = R.id.tvReserveCode;
            TextView tvReserveCode = ViewBindings.findChildViewById(rootView, id);
            if (tvReserveCode == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here
            // rather than the missing-view error.
            return new RowReservationBinding((LinearLayout) rootView, imgOutlet, ivCode, ivCover,
                    ivTime, rlReservaCode, tvCover, tvOutletName, tvReserveCode, tvStatus, tvTime);
        }
        // Resource names come back as package:type/entry, so the message reads, for example,
        // Missing required view with ID: com.welbetor.foodcard:id/tvTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
