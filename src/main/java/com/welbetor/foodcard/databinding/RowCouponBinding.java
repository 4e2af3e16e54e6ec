/*
 * Keeps typed references to the views of the row_coupon layout, so callers can reach them without
 * repeated id lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds fifteen child views by id, in a fixed order, and hands them with the root to the private
 * constructor. A missing view stops binding with a NullPointerException that carries that view's
 * resource name, so a returned binding has every field set. The root must be a LinearLayout,
 * because bind casts it.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

/**
 * Implements ViewBinding so that generic code can get the row's top view through getRoot, while
 * the typed public fields serve code that knows this layout.
 */
public final class RowCouponBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set once by the constructor from a lookup in bind that
   * passed its null check, so it keeps pointing at that view for the binding's lifetime.
   */
  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIsNew;

  @NonNull
  public final ImageView imgQty;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final RelativeLayout layoutQty;

  @NonNull
  public final LinearLayout layoutRedeem;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvRedeemPoint;

  @NonNull
  public final TextView tvRedeemStatus;

  @NonNull
  public final TextView tvRedeemTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only place instances are created, and it calls this only after every
   * argument has passed its null check.
   */
  private RowCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddItem,
      @NonNull ImageView imgIcon, @NonNull ImageView imgIsNew, @NonNull ImageView imgQty,
      @NonNull ImageView imgStatus, @NonNull RelativeLayout layoutControl,
      @NonNull LinearLayout layoutDesc, @NonNull RelativeLayout layoutQty,
      @NonNull LinearLayout layoutRedeem, @NonNull TextView tvExpiryDate, @NonNull TextView tvQty,
      @NonNull TextView tvRedeemPoint, @NonNull TextView tvRedeemStatus,
      @NonNull TextView tvRedeemTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.imgIcon = imgIcon;
    this.imgIsNew = imgIsNew;
    this.imgQty = imgQty;
    this.imgStatus = imgStatus;
    this.layoutControl = layoutControl;
    this.layoutDesc = layoutDesc;
    this.layoutQty = layoutQty;
    this.layoutRedeem = layoutRedeem;
    this.tvExpiryDate = tvExpiryDate;
    this.tvQty = tvQty;
    this.tvRedeemPoint = tvRedeemPoint;
    this.tvRedeemStatus = tvRedeemStatus;
    this.tvRedeemTitle = tvRedeemTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type narrows ViewBinding's View to LinearLayout, so callers can use layout
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static RowCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; with no parent,
    // LayoutInflater has no container to build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create fitting layout parameters; the
    // literal false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.row_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing view fails the same way
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static RowCouponBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing view.
    int id;
    // The labeled block works as a single exit: each failed lookup breaks out with id still
    // holding the view that was not found, and only the final return skips the throw below.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first;
      // with imgQty and tvTitle both absent, id is left at R.id.imgQty.
      id = R.id.btnAddItem;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgIsNew;
      ImageView imgIsNew = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNew == null) {
        break missingId;
      }

      id = R.id.imgQty;
      ImageView imgQty = ViewBindings.findChildViewById(rootView, id);
      if (imgQty == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutControl;
      RelativeLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutQty;
      RelativeLayout layoutQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutQty == null) {
        break missingId;
      }

      id = R.id.layoutRedeem;
      LinearLayout layoutRedeem = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeem == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvRedeemPoint;
      TextView tvRedeemPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPoint == null) {
        break missingId;
      }

      id = R.id.tvRedeemStatus;
      TextView tvRedeemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemStatus == null) {
        break missingId;
      }

      id = R.id.tvRedeemTitle;
      TextView tvRedeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new RowCouponBinding((LinearLayout) rootView, btnAddItem, imgIcon, imgIsNew, imgQty,
          imgStatus, layoutControl, layoutDesc, layoutQty, layoutRedeem, tvExpiryDate, tvQty,
          tvRedeemPoint, tvRedeemStatus, tvRedeemTitle, tvTitle);
    }
    // getResourceName returns the package:type/entry form, e.g. com.welbetor.foodcard:id/tvTitle when
    // tvTitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a required view, not a null argument,
    // and it always names exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
