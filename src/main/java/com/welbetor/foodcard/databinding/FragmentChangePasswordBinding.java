/*
 * Wraps the views of the fragment_change_password layout, under a RelativeLayout root, in final
 * fields for direct access. inflate creates the view tree and bind fills the binding by looking up
 * nine views by id in order, failing on the first one missing. The two EditText fields,
 * txtPassword and txtConfirmPassword, are the only input views; the rest are buttons, the toolbar
 * container and text labels.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the inflated root to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView toolbartext;

  @NonNull
  public final TextView tvConfirmPwdTitle;

  @NonNull
  public final TextView tvNewPwdTitle;

  @NonNull
  public final TextView tvPasswordHint;

  /**
   * This class holds the two password inputs as separate references and does no comparison or
   * checking of their contents.
   */
  @NonNull
  public final EditText txtConfirmPassword;

  @NonNull
  public final EditText txtPassword;

  /**
   * Private, so every instance is built by bind after all nine views were found.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangePassword, @NonNull Button btnClose,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView toolbartext,
      @NonNull TextView tvConfirmPwdTitle, @NonNull TextView tvNewPwdTitle,
      @NonNull TextView tvPasswordHint, @NonNull EditText txtConfirmPassword,
      @NonNull EditText txtPassword) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnClose = btnClose;
    this.layoutToolbar = layoutToolbar;
    this.toolbartext = toolbartext;
    this.tvConfirmPwdTitle = tvConfirmPwdTitle;
    this.tvNewPwdTitle = tvNewPwdTitle;
    this.tvPasswordHint = tvPasswordHint;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtPassword = txtPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False for attaching keeps the returned view as the layout root; parent still lets the
    // inflater create fitting layout params.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first null lookup ends the block with id still set to that view's id; e.g. if
    // btnChangePassword through tvNewPwdTitle are found but tvPasswordHint is not, the error names
    // tvPasswordHint.
    missingId: {
      id = R.id.btnChangePassword;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.toolbartext;
      TextView toolbartext = ViewBindings.findChildViewById(rootView, id);
      if (toolbartext == null) {
        break missingId;
      }

      id = R.id.tvConfirmPwdTitle;
      TextView tvConfirmPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwdTitle == null) {
        break missingId;
      }

      id = R.id.tvNewPwdTitle;
      TextView tvNewPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPwdTitle == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.txtConfirmPassword;
      EditText txtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, btnChangePassword,
          btnClose, layoutToolbar, toolbartext, tvConfirmPwdTitle, tvNewPwdTitle, tvPasswordHint,
          txtConfirmPassword, txtPassword);
    }
    // Looks up the readable resource name of the id that failed, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
