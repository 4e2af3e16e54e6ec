/*
 * Gives typed fields for the row_outlet layout: a LinearLayout root holding an outlet image, a
 * title, and six groups of RelativeLayout, ImageView and TextView that share a name suffix.
 * inflate builds the tree and passes its root to bind. bind looks up all twenty children by id in
 * a fixed order and builds the holder only when every one is present. The first missing id stops
 * the search and is reported by resource name in a NullPointerException, so no field is ever left
 * null.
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

public final class RowOutletBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the RelativeLayout roots of the order rows, so bind casts to
   * LinearLayout and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOutlet;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivQMI;

  @NonNull
  public final ImageView ivTMS;

  /**
   * The containers are exposed as well as their icons and texts, so a caller can act on a whole
   * block at once, for example setting its visibility, without touching each child.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlHour;

  @NonNull
  public final RelativeLayout rlPayment;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlQMI;

  @NonNull
  public final RelativeLayout rlTMS;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQMI;

  @NonNull
  public final TextView tvTMS;

  @NonNull
  public final TextView tvTitle;

  private RowOutletBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOutlet,
      @NonNull ImageView ivAddress, @NonNull ImageView ivHour, @NonNull ImageView ivPayment,
      @NonNull ImageView ivPhone, @NonNull ImageView ivQMI, @NonNull ImageView ivTMS,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlHour,
      @NonNull RelativeLayout rlPayment, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlQMI, @NonNull RelativeLayout rlTMS, @NonNull TextView tvAddress,
      @NonNull TextView tvHour, @NonNull TextView tvPayment, @NonNull TextView tvPhone,
      @NonNull TextView tvQMI, @NonNull TextView tvTMS, @NonNull TextView tvTitle) {
    // Each final field is set once here and refers to a view inside the inflated tree, not to a
    // copy.
    this.rootView = rootView;
    this.imgOutlet = imgOutlet;
    this.ivAddress = ivAddress;
    this.ivHour = ivHour;
    this.ivPayment = ivPayment;
    this.ivPhone = ivPhone;
    this.ivQMI = ivQMI;
    this.ivTMS = ivTMS;
    this.rlAddress = rlAddress;
    this.rlHour = rlHour;
    this.rlPayment = rlPayment;
    this.rlPhone = rlPhone;
    this.rlQMI = rlQMI;
    this.rlTMS = rlTMS;
    this.tvAddress = tvAddress;
    this.tvHour = tvHour;
    this.tvPayment = tvPayment;
    this.tvPhone = tvPhone;
    this.tvQMI = tvQMI;
    this.tvTMS = tvTMS;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOutletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Inflating with attach set to true
    // would return the parent instead of the row, so the row is added by hand and bind still gets
    // it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.row_outlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOutletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run image views first, then containers, then text views. When several views are
      // missing only the first is named, so a layout lacking both ivPhone and tvTitle reports
      // ivPhone.
      id = R.id.imgOutlet;
      ImageView imgOutlet = ViewBindings.findChildViewById(rootView, id);
      if (imgOutlet == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivHour;
      ImageView ivHour = ViewBindings.findChildViewById(rootView, id);
      if (ivHour == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivQMI;
      ImageView ivQMI = ViewBindings.findChildViewById(rootView, id);
      if (ivQMI == null) {
        break missingId;
      }

      id = R.id.ivTMS;
      ImageView ivTMS = ViewBindings.findChildViewById(rootView, id);
      if (ivTMS == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      // If the element with this id is not a RelativeLayout, this assignment throws
      // ClassCastException rather than taking the missing-id path.
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlHour;
      RelativeLayout rlHour = ViewBindings.findChildViewById(rootView, id);
      if (rlHour == null) {
        break missingId;
      }

      id = R.id.rlPayment;
      RelativeLayout rlPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlPayment == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rlQMI;
      RelativeLayout rlQMI = ViewBindings.findChildViewById(rootView, id);
      if (rlQMI == null) {
        break missingId;
      }

      id = R.id.rlTMS;
      RelativeLayout rlTMS = ViewBindings.findChildViewById(rootView, id);
      if (rlTMS == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQMI;
      TextView tvQMI = ViewBindings.findChildViewById(rootView, id);
      if (tvQMI == null) {
        break missingId;
      }

      id = R.id.tvTMS;
      TextView tvTMS = ViewBindings.findChildViewById(rootView, id);
      if (tvTMS == null) {
        break missingId;
      }

      // tvTitle is checked last, so it is reported only when every earlier id was found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the row_outlet root to be a LinearLayout. Arguments match fields by position
      // only, so two views of the same type placed in swapped positions would still compile.
      return new RowOutletBinding((LinearLayout) rootView, imgOutlet, ivAddress, ivHour, ivPayment,
          ivPhone, ivQMI, ivTMS, rlAddress, rlHour, rlPayment, rlPhone, rlQMI, rlTMS, tvAddress,
          tvHour, tvPayment, tvPhone, tvQMI, tvTMS, tvTitle);
    }
    // The resource name has the package:type/name form, for example com.welbetor.foodcard:id/tvTitle,
    // so the message shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
