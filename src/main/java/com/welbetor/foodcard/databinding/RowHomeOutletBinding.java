/*
 * Binds the row_home_outlet layout to 26 typed child fields plus its LinearLayout root: eight
 * ImageViews, eight RelativeLayouts, one nested LinearLayout and nine TextViews. Field names come
 * in iv, rl and tv sets for Address, Hour, Payment, Phone, QMI and TMS, beside img, tvName,
 * tvTitle, layoutHeader, layoutInfo and a view-all image, container and text. inflate produces the
 * tree and passes it to bind, which resolves every child in declaration order and returns a
 * complete binding or throws on the first absent id. The constructor is private, so bind is the
 * only way to create an instance.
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

public final class RowHomeOutletBinding implements ViewBinding {
  /**
   * Top of the layout; getRoot hands it out, and bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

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

  @NonNull
  public final ImageView ivViewAll;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutViewAll;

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
  public final TextView tvName;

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

  @NonNull
  public final TextView tvViewAll;

  /**
   * Takes the root followed by the 26 children in field order. The argument order must match the
   * call at the end of bind, because many parameters share a type and a swap would still compile
   * while binding fields to the wrong views.
   */
  private RowHomeOutletBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivAddress, @NonNull ImageView ivHour, @NonNull ImageView ivPayment,
      @NonNull ImageView ivPhone, @NonNull ImageView ivQMI, @NonNull ImageView ivTMS,
      @NonNull ImageView ivViewAll, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutViewAll,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlHour,
      @NonNull RelativeLayout rlPayment, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlQMI, @NonNull RelativeLayout rlTMS, @NonNull TextView tvAddress,
      @NonNull TextView tvHour, @NonNull TextView tvName, @NonNull TextView tvPayment,
      @NonNull TextView tvPhone, @NonNull TextView tvQMI, @NonNull TextView tvTMS,
      @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.img = img;
    this.ivAddress = ivAddress;
    this.ivHour = ivHour;
    this.ivPayment = ivPayment;
    this.ivPhone = ivPhone;
    this.ivQMI = ivQMI;
    this.ivTMS = ivTMS;
    this.ivViewAll = ivViewAll;
    this.layoutHeader = layoutHeader;
    this.layoutInfo = layoutInfo;
    this.layoutViewAll = layoutViewAll;
    this.rlAddress = rlAddress;
    this.rlHour = rlHour;
    this.rlPayment = rlPayment;
    this.rlPhone = rlPhone;
    this.rlQMI = rlQMI;
    this.rlTMS = rlTMS;
    this.tvAddress = tvAddress;
    this.tvHour = tvHour;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
    this.tvPhone = tvPhone;
    this.tvQMI = tvQMI;
    this.tvTMS = tvTMS;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  /**
   * Returns the root given to bind, not a parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the row with no parent and no attaching; the caller adds getRoot to a container itself.
   */
  @NonNull
  public static RowHomeOutletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it, while attach stays false so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.row_home_outlet, parent, false);
    // This branch calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches the tree under rootView for one id, and the order of the checks fixes
   * which id is reported when several are absent. For example, with all eight ImageViews present
   * but layoutHeader missing, id still holds R.id.layoutHeader when the break runs, so the message
   * names layoutHeader and the seventeen lookups after it never run.
   */
  @NonNull
  public static RowHomeOutletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.ivViewAll;
      ImageView ivViewAll = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAll == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The only child looked up as a LinearLayout, unlike the RelativeLayouts around it; if the
      // view with this id has another type, this assignment throws a ClassCastException before the
      // null check is reached.
      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutViewAll;
      RelativeLayout layoutViewAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAll == null) {
        break missingId;
      }

      id = R.id.rlAddress;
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Reached only after all 26 lookups returned views. The root is cast to LinearLayout, so a
      // layout whose top view has another type fails here rather than earlier.
      return new RowHomeOutletBinding((LinearLayout) rootView, img, ivAddress, ivHour, ivPayment,
          ivPhone, ivQMI, ivTMS, ivViewAll, layoutHeader, layoutInfo, layoutViewAll, rlAddress,
          rlHour, rlPayment, rlPhone, rlQMI, rlTMS, tvAddress, tvHour, tvName, tvPayment, tvPhone,
          tvQMI, tvTMS, tvTitle, tvViewAll);
    }
    // Only the break statements lead here, so id is the first id in declaration order that was not
    // found, and getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child as a NullPointerException carrying its resource name instead of
    // returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
