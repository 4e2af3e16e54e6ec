/*
 * Holds typed references to the views of the fragment_member_login layout so that calling code can
 * reach them without its own id lookups. An instance comes either from inflate, which builds the
 * view tree from the layout resource, or from bind, which works on a tree that already exists.
 * Both routes end in bind. bind resolves eight child views by id in a fixed order and calls the
 * private constructor only when all of them are found. As a result every public field is set once
 * and is never null afterwards.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMemberLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final SwitchCompat chkRemember;

    @NonNull
    public final LinearLayout layoutSocial;

    @NonNull
    public final TextView tvForgetPassword;

    @NonNull
    public final TextView tvOr;

    @NonNull
    public final TextView tvRemember;

    @NonNull
    public final EditText txtEmail;

    @NonNull
    public final EditText txtPassword;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null before calling it.
     */
    private FragmentMemberLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
            @NonNull SwitchCompat chkRemember, @NonNull LinearLayout layoutSocial,
            @NonNull TextView tvForgetPassword, @NonNull TextView tvOr, @NonNull TextView tvRemember,
            @NonNull EditText txtEmail, @NonNull EditText txtPassword) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.chkRemember = chkRemember;
        this.layoutSocial = layoutSocial;
        this.tvForgetPassword = tvForgetPassword;
        this.tvOr = tvOr;
        this.tvRemember = tvRemember;
        this.txtEmail = txtEmail;
        this.txtPassword = txtPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemberLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout parameters from a parent and
        // is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so that the inflater uses parent only for layout parameters and returns
        // the layout's own root. Passing true would make it return parent instead, and bind would
        // then search the wrong tree. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_member_login, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemberLoginBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.chkRemember;
            SwitchCompat chkRemember = ViewBindings.findChildViewById(rootView, id);
            if (chkRemember == null) {
                break missingId;
            }

            id = R.id.layoutSocial;
            LinearLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
            if (layoutSocial == null) {
                break missingId;
            }

            id = R.id.tvForgetPassword;
            TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.tvOr;
            TextView tvOr = ViewBindings.findChildViewById(rootView, id);
            if (tvOr == null) {
                break missingId;
            }

            id = R.id.tvRemember;
            TextView tvRemember = ViewBindings.findChildViewById(rootView, id);
            if (tvRemember == null) {
                break missingId;
            }

            id = R.id.txtEmail;
            EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
                break missingId;
            }

            id = R.id.txtPassword;
            EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all eight lookups have passed.
            return new FragmentMemberLoginBinding((LinearLayout) rootView, btnLogin, chkRemember, layoutSocial,
                    tvForgetPassword, tvOr, tvRemember, txtEmail, txtPassword);
        }
        // Reached only through a break, with id still holding the first view that was not found.
        // For example, a missing tvOr yields a name of the form package:id/tvOr in the message.
        // The local reuses the label's name, which Java allows because labels have their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
