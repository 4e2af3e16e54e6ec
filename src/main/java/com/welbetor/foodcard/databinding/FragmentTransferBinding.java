/*
 * Binds the fragment_transfer layout, whose RelativeLayout root holds seventeen required child
 * views: buttons, image views, nested layouts, text views and two editable fields. Both inflate
 * overloads build the tree and hand it to bind. bind looks up each child by ID in a fixed order
 * and throws NullPointerException naming the first one missing. Only after all seventeen are found
 * does it call the private constructor, so every public field is non-null. The binding keeps plain
 * references; reading or changing view state goes through these fields on the live views.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirm;

  /**
   * An ImageButton, unlike btnClose and btnConfirm, which are Buttons; the layout must declare
   * each with the matching class.
   */
  @NonNull
  public final ImageButton btnQRCode;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final RelativeLayout layoutCoupon;

  @NonNull
  public final LinearLayout layoutEmailTitle;

  @NonNull
  public final RelativeLayout layoutPoint;

  @NonNull
  public final LinearLayout layoutPointTitle;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView toolbartext;

  /**
   * An EditText despite the tv prefix, so callers can read and change its typed text.
   */
  @NonNull
  public final EditText tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Also an EditText, unlike tvPointHint, tvPointRequire and tvPointTitle, which are plain
   * TextViews.
   */
  @NonNull
  public final EditText tvPoint;

  @NonNull
  public final TextView tvPointHint;

  @NonNull
  public final TextView tvPointRequire;

  @NonNull
  public final TextView tvPointTitle;

  /**
   * Parameters are positional and many share a type, so their order here must match the argument
   * order in bind.
   */
  private FragmentTransferBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnConfirm, @NonNull ImageButton btnQRCode, @NonNull ImageView iv1,
      @NonNull RelativeLayout layoutCoupon, @NonNull LinearLayout layoutEmailTitle,
      @NonNull RelativeLayout layoutPoint, @NonNull LinearLayout layoutPointTitle,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView toolbartext, @NonNull EditText tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvName, @NonNull EditText tvPoint,
      @NonNull TextView tvPointHint, @NonNull TextView tvPointRequire,
      @NonNull TextView tvPointTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnQRCode = btnQRCode;
    this.iv1 = iv1;
    this.layoutCoupon = layoutCoupon;
    this.layoutEmailTitle = layoutEmailTitle;
    this.layoutPoint = layoutPoint;
    this.layoutPointTitle = layoutPointTitle;
    this.layoutToolbar = layoutToolbar;
    this.toolbartext = toolbartext;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvPointHint = tvPointHint;
    this.tvPointRequire = tvPointRequire;
    this.tvPointTitle = tvPointTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups follow this order: if btnClose and tvPointTitle are both missing, only btnClose is
      // reported.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      ImageButton btnQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.layoutCoupon;
      RelativeLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layoutEmailTitle;
      LinearLayout layoutEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailTitle == null) {
        break missingId;
      }

      id = R.id.layoutPoint;
      RelativeLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layoutPointTitle;
      LinearLayout layoutPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointTitle == null) {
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

      id = R.id.tvEmail;
      // Assigning to an EditText throws ClassCastException if the layout declares tvEmail as a
      // plain TextView.
      EditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      // Same typed check as tvEmail: the view with this ID must be an EditText.
      EditText tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvPointHint;
      TextView tvPointHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPointHint == null) {
        break missingId;
      }

      id = R.id.tvPointRequire;
      TextView tvPointRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvPointRequire == null) {
        break missingId;
      }

      id = R.id.tvPointTitle;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      // Eleven arguments here share the TextView or EditText types, so swapping two of the same
      // type still compiles but binds the wrong views. Keep this order identical to the
      // constructor's.
      return new FragmentTransferBinding((RelativeLayout) rootView, btnClose, btnConfirm, btnQRCode,
          iv1, layoutCoupon, layoutEmailTitle, layoutPoint, layoutPointTitle, layoutToolbar,
          toolbartext, tvEmail, tvEmailTitle, tvName, tvPoint, tvPointHint, tvPointRequire,
          tvPointTitle);
    }
    // The message carries the full resource name, e.g. "com.welbetor.foodcard:id/tvPoint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
