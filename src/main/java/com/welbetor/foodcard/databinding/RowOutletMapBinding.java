/*
 * Binds the row_outlet_map layout, which follows the same pattern of twenty child ids as
 * RowOutletBinding, except that the address, hour, payment and phone containers are LinearLayouts
 * named layout* instead of RelativeLayouts. The inflate overloads create the tree and hand the
 * root to bind. bind checks every child in a fixed order and either builds the holder with all
 * fields set or throws a NullPointerException naming the first absent id. getRoot gives the
 * LinearLayout root.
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

public final class RowOutletMapBinding implements ViewBinding {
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
   * Four of the six containers here are LinearLayout, while rlQMI and rlTMS stay RelativeLayout.
   * Code shared with RowOutletBinding cannot treat these fields as one type beyond ViewGroup.
   */
  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutHour;

  @NonNull
  public final LinearLayout layoutPayment;

  @NonNull
  public final LinearLayout layoutPhone;

  /**
   * Still a RelativeLayout with the rl prefix, matching RowOutletBinding for this block.
   */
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

  /**
   * Private; bind is the only caller and passes a found view for every parameter, so no field is
   * null.
   */
  private RowOutletMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOutlet,
      @NonNull ImageView ivAddress, @NonNull ImageView ivHour, @NonNull ImageView ivPayment,
      @NonNull ImageView ivPhone, @NonNull ImageView ivQMI, @NonNull ImageView ivTMS,
      @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutHour,
      @NonNull LinearLayout layoutPayment, @NonNull LinearLayout layoutPhone,
      @NonNull RelativeLayout rlQMI, @NonNull RelativeLayout rlTMS, @NonNull TextView tvAddress,
      @NonNull TextView tvHour, @NonNull TextView tvPayment, @NonNull TextView tvPhone,
      @NonNull TextView tvQMI, @NonNull TextView tvTMS, @NonNull TextView tvTitle) {
    // Each field keeps a reference to a view inside the inflated tree, so changes made through the
    // binding show in that tree.
    this.rootView = rootView;
    this.imgOutlet = imgOutlet;
    this.ivAddress = ivAddress;
    this.ivHour = ivHour;
    this.ivPayment = ivPayment;
    this.ivPhone = ivPhone;
    this.ivQMI = ivQMI;
    this.ivTMS = ivTMS;
    this.layoutAddress = layoutAddress;
    this.layoutHour = layoutHour;
    this.layoutPayment = layoutPayment;
    this.layoutPhone = layoutPhone;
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
    // Returns the same root instance on every call, for adding to a container or using as a list
    // row.
    return rootView;
  }

  @NonNull
  public static RowOutletMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOutletMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the row itself, whereas inflating attached would return the
    // parent. When attachToParent is true the row is added explicitly, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_outlet_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOutletMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run in this order: image views, the four layout* containers, rlQMI and rlTMS, then
      // the text views. For example, a layout missing both layoutHour and tvPhone fails on
      // layoutHour.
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

      id = R.id.layoutAddress;
      // If the element with this id is not a LinearLayout, this assignment throws
      // ClassCastException rather than taking the missing-id path.
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutHour;
      LinearLayout layoutHour = ViewBindings.findChildViewById(rootView, id);
      if (layoutHour == null) {
        break missingId;
      }

      id = R.id.layoutPayment;
      LinearLayout layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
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

      // tvTitle comes last, so its absence is reported only when all other ids were present.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor order; views of the same type swapped
      // here would compile and land in the wrong fields.
      return new RowOutletMapBinding((LinearLayout) rootView, imgOutlet, ivAddress, ivHour,
          ivPayment, ivPhone, ivQMI, ivTMS, layoutAddress, layoutHour, layoutPayment, layoutPhone,
          rlQMI, rlTMS, tvAddress, tvHour, tvPayment, tvPhone, tvQMI, tvTMS, tvTitle);
    }
    // The message carries the full resource name, for example com.welbetor.foodcard:id/layoutHour,
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing id ends here, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
