/*
 * Exposes the button and email field of the fragment_member_forgetpassword layout as non-null
 * fields. Either inflate path ends in bind, which looks up btnForgetPassword and then txtEmail
 * below the root. It throws a NullPointerException naming the first one missing, so an instance
 * only exists when both are present.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMemberForgetpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForgetPassword;

  /**
   * getText on this EditText returns the live Editable, so the email is read at the moment of the
   * call rather than when bind ran.
   */
  @NonNull
  public final EditText txtEmail;

  private FragmentMemberForgetpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForgetPassword, @NonNull EditText txtEmail) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberForgetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML attributes until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberForgetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_member_forgetpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberForgetpasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnForgetPassword;
      Button btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      // If btnForgetPassword was missing, this lookup is never reached, so only the first missing
      // ID is reported.
      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      return new FragmentMemberForgetpasswordBinding((LinearLayout) rootView, btnForgetPassword,
          txtEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
