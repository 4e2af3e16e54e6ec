/*
 * Binds the tsnackbar_layout layout, whose root is a TSnackbar.SnackbarLayout from
 * com.welbetor.uccontrol and which has no child ids to look up, so bind only guards against a null
 * root and casts it.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.TopSnackbar.TSnackbar.SnackbarLayout;

public final class TsnackbarLayoutBinding implements ViewBinding {
    @NonNull
    private final SnackbarLayout rootView;

    private TsnackbarLayoutBinding(@NonNull SnackbarLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SnackbarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TsnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TsnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the SnackbarLayout root; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.tsnackbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TsnackbarLayoutBinding bind(@NonNull View rootView) {
        // The only check bind performs; a non-null root of another type fails the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TsnackbarLayoutBinding((SnackbarLayout) rootView);
    }
}
