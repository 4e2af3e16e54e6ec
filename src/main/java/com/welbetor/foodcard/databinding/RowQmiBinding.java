/*
 * Gives typed access to the row_qmi layout: a RelativeLayout root holding two RelativeLayout
 * containers, three images and six text views, two of which are AutofitTextView from the
 * me.grantland widget library. Both inflate overloads end in bind, which searches for the eleven
 * child ids in the order the fields are declared and returns the holder only when every one
 * resolves. When an id is absent, the first one missing is named in a NullPointerException. All
 * references are final and fixed at construction.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

import me.grantland.widget.AutofitTextView;

public final class RowQmiBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as TextView, so the element with this id in row_qmi must be a TextView or a subclass
     * of it; otherwise the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView btnQueue;

    @NonNull
    public final ImageView ivArror;

    @NonNull
    public final ImageView ivLast;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final RelativeLayout layoutGuest;

    @NonNull
    public final RelativeLayout layoutLast;

    @NonNull
    public final TextView tvGuest;

    /**
     * An AutofitTextView, like tvNextIssue; the layout must use that widget for both ids, since a
     * plain TextView would fail the assignment in bind.
     */
    @NonNull
    public final AutofitTextView tvLast;

    @NonNull
    public final TextView tvLastTitle;

    @NonNull
    public final AutofitTextView tvNextIssue;

    @NonNull
    public final TextView tvPrefix;

    /**
     * Private; bind calls it only after all eleven lookups have returned non-null views.
     */
    private RowQmiBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnQueue,
                          @NonNull ImageView ivArror, @NonNull ImageView ivLast,
                          @NonNull ImageView ivNew, @NonNull RelativeLayout layoutGuest,
                          @NonNull RelativeLayout layoutLast, @NonNull TextView tvGuest,
                          @NonNull AutofitTextView tvLast, @NonNull TextView tvLastTitle,
                          @NonNull AutofitTextView tvNextIssue, @NonNull TextView tvPrefix) {
        this.rootView = rootView;
        this.btnQueue = btnQueue;
        this.ivArror = ivArror;
        this.ivLast = ivLast;
        this.ivNew = ivNew;
        this.layoutGuest = layoutGuest;
        this.layoutLast = layoutLast;
        this.tvGuest = tvGuest;
        this.tvLast = tvLast;
        this.tvLastTitle = tvLastTitle;
        this.tvNextIssue = tvNextIssue;
        this.tvPrefix = tvPrefix;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowQmiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowQmiBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the row root rather than the parent; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.row_qmi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowQmiBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // id is updated before each search so that a break carries the failing id out of the
        // block; the fixed order means a layout lacking both layoutGuest and tvGuest reports
        // layoutGuest.
        missingId: {
            id = R.id.btnQueue;
            TextView btnQueue = ViewBindings.findChildViewById(rootView, id);
            if (btnQueue == null) {
                break missingId;
            }

            id = R.id.ivArror;
            ImageView ivArror = ViewBindings.findChildViewById(rootView, id);
            if (ivArror == null) {
                break missingId;
            }

            id = R.id.ivLast;
            ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
            if (ivLast == null) {
                break missingId;
            }

            id = R.id.ivNew;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.layoutGuest;
            // The search covers descendants at any depth below rootView, not only its direct
            // children, so these ids resolve wherever they sit inside the row.
            RelativeLayout layoutGuest = ViewBindings.findChildViewById(rootView, id);
            if (layoutGuest == null) {
                break missingId;
            }

            id = R.id.layoutLast;
            RelativeLayout layoutLast = ViewBindings.findChildViewById(rootView, id);
            if (layoutLast == null) {
                break missingId;
            }

            id = R.id.tvGuest;
            TextView tvGuest = ViewBindings.findChildViewById(rootView, id);
            if (tvGuest == null) {
                break missingId;
            }

            id = R.id.tvLast;
            AutofitTextView tvLast = ViewBindings.findChildViewById(rootView, id);
            if (tvLast == null) {
                break missingId;
            }

            id = R.id.tvLastTitle;
            TextView tvLastTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastTitle == null) {
                break missingId;
            }

            id = R.id.tvNextIssue;
            AutofitTextView tvNextIssue = ViewBindings.findChildViewById(rootView, id);
            if (tvNextIssue == null) {
                break missingId;
            }

            id = R.id.tvPrefix;
            TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPrefix == null) {
                break missingId;
            }

            // The cast requires row_qmi's root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new RowQmiBinding((RelativeLayout) rootView, btnQueue, ivArror, ivLast, ivNew,
                    layoutGuest, layoutLast, tvGuest, tvLast, tvLastTitle, tvNextIssue, tvPrefix);
        }
        // Converts the numeric id into its full resource name, for example
        // com.welbetor.foodcard:id/tvPrefix, before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
