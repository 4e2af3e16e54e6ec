/*
 * Wraps the fragment_membership_bind layout, whose LinearLayout root holds a card-code field, a
 * verification field, their two titles, a bind button and a QR-code button with its layout, as
 * typed public fields. Both inflate overloads build the view tree and then call bind. A caller
 * that already has an inflated view can call bind directly. bind looks up every child by id and
 * either returns a fully populated instance or throws, so a returned instance never has a null
 * field.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMembershipBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final ImageButton btnQRCode;

  @NonNull
  public final LinearLayout layoutQRCode;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvVerifyTitle;

  @NonNull
  public final EditText txtCardCode;

  @NonNull
  public final EditText txtVerify;

  /**
   * Private, so instances only come from bind, after every child view has been found.
   */
  private FragmentMembershipBindBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
      @NonNull ImageButton btnQRCode, @NonNull LinearLayout layoutQRCode,
      @NonNull TextView tvCardTitle, @NonNull TextView tvVerifyTitle,
      @NonNull EditText txtCardCode, @NonNull EditText txtVerify) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnQRCode = btnQRCode;
    this.layoutQRCode = layoutQRCode;
    this.tvCardTitle = tvCardTitle;
    this.tvVerifyTitle = tvVerifyTitle;
    this.txtCardCode = txtCardCode;
    this.txtVerify = txtVerify;
  }

  /**
   * Narrowed to LinearLayout so callers need no cast; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_membership_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipBindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnBind;
      // The lookup's type comes from the variable, so a view with this id that is not a Button
      // raises ClassCastException here rather than being reported as missing.
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      ImageButton btnQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.layoutQRCode;
      LinearLayout layoutQRCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQRCode == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvVerifyTitle;
      TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      id = R.id.txtCardCode;
      EditText txtCardCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCardCode == null) {
        break missingId;
      }

      id = R.id.txtVerify;
      EditText txtVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtVerify == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type fails with
      // ClassCastException even when all seven children are present.
      return new FragmentMembershipBindBinding((LinearLayout) rootView, btnBind, btnQRCode,
          layoutQRCode, tvCardTitle, tvVerifyTitle, txtCardCode, txtVerify);
    }
    // Only the first missing view is reported, in package:type/entry form. For example, if only
    // txtVerify is absent, every earlier check passes and id still holds R.id.txtVerify when the
    // block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
