/*
 * Holds typed references to the views of the row_preorder layout: a LinearLayout root containing
 * an image, a nested LinearLayout and eight text views. Both inflate overloads create the row and
 * hand it to bind, and bind can also be called directly on a row that already exists. bind
 * searches for the ten child ids one after another and builds the holder only if all of them are
 * found; otherwise it throws a NullPointerException naming the first id it could not find. The
 * references are final, so a holder keeps pointing at the same views for its whole life.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowPreorderBinding implements ViewBinding {
    /**
     * The row itself, kept private and reached only through getRoot, which returns it as a
     * LinearLayout rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnQRCode;

    @NonNull
    public final LinearLayout layoutDetails;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDatetime;

    @NonNull
    public final TextView tvReceiptCode;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTWStyle;

    @NonNull
    public final TextView tvTicketNo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind, which has already confirmed
     * that every argument was found.
     */
    private RowPreorderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnQRCode,
                               @NonNull LinearLayout layoutDetails, @NonNull TextView tvAddress,
                               @NonNull TextView tvAmount, @NonNull TextView tvDatetime,
                               @NonNull TextView tvReceiptCode, @NonNull TextView tvStatus,
                               @NonNull TextView tvTWStyle, @NonNull TextView tvTicketNo,
                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnQRCode = btnQRCode;
        this.layoutDetails = layoutDetails;
        this.tvAddress = tvAddress;
        this.tvAmount = tvAmount;
        this.tvDatetime = tvDatetime;
        this.tvReceiptCode = tvReceiptCode;
        this.tvStatus = tvStatus;
        this.tvTWStyle = tvTWStyle;
        this.tvTicketNo = tvTicketNo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPreorderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and stays
        // detached until the caller adds getRoot to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowPreorderBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so inflate returns the row
        // root rather than the parent and bind searches the right view; a non-null parent still
        // supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.row_preorder, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPreorderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Each step stores the id before searching, so a break leaves id set to the view that was
        // missing; because the order is fixed, a layout lacking both tvAddress and tvTitle reports
        // tvAddress.
        missingId: {
            id = R.id.btnQRCode;
            ImageView btnQRCode = ViewBindings.findChildViewById(rootView, id);
            if (btnQRCode == null) {
                break missingId;
            }

            id = R.id.layoutDetails;
            LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetails == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvDatetime;
            TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
            if (tvDatetime == null) {
                break missingId;
            }

            id = R.id.tvReceiptCode;
            TextView tvReceiptCode = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptCode == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTWStyle;
            TextView tvTWStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvTWStyle == null) {
                break missingId;
            }

            id = R.id.tvTicketNo;
            TextView tvTicketNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketNo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException instead of the missing-view message.
            return new RowPreorderBinding((LinearLayout) rootView, btnQRCode, layoutDetails,
                    tvAddress, tvAmount, tvDatetime, tvReceiptCode, tvStatus, tvTWStyle, tvTicketNo,
                    tvTitle);
        }
        // getResourceName gives the package:type/entry form, so a missing tvAmount produces
        // Missing required view with ID: com.welbetor.foodcard:id/tvAmount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
