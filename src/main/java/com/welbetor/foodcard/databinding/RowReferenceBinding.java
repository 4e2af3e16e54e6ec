/*
 * Wraps the row_reference layout, a LinearLayout root with one text view; both inflate overloads
 * end in bind, which returns the holder only when that text view is found.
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

public final class RowReferenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItem;

    private RowReferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowReferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is returned detached and without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowReferenceBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the row root; the addView path below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.row_reference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowReferenceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // tvItem is the only required child, so a failure here always reports
        // com.welbetor.foodcard:id/tvItem.
        missingId: {
            id = R.id.tvItem;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException instead.
            return new RowReferenceBinding((LinearLayout) rootView, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
