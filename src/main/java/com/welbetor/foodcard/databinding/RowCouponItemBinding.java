/*
 * Gives typed access to the views of the row_coupon_item layout. Both inflate overloads inflate
 * that layout and hand the root to bind. bind looks up fifteen child views by id, one after
 * another, and gives them with the root to the private constructor. If any lookup returns null,
 * binding stops and throws a NullPointerException that carries the missing view's resource name,
 * so a binding only exists when the layout has every expected view. The top view must be a
 * LinearLayout for the cast in bind to succeed.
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
 * The fields mirror the layout's views by id; callers read and update the views through them after
 * inflate or bind has returned.
 */
public final class RowCouponItemBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final and are filled only from lookups in bind that passed their null
   * checks.
   */
  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final ImageView imgQty;

  @NonNull
  public final ImageView ivAmt;

  @NonNull
  public final ImageView ivPt;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutPtAmt;

  @NonNull
  public final RelativeLayout layoutQty;

  @NonNull
  public final LinearLayout layoutRedeem;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvPt;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private RowCouponItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddItem,
      @NonNull ImageView imgQty, @NonNull ImageView ivAmt, @NonNull ImageView ivPt,
      @NonNull RelativeLayout layoutControl, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutPtAmt, @NonNull RelativeLayout layoutQty,
      @NonNull LinearLayout layoutRedeem, @NonNull TextView tvAdd, @NonNull TextView tvAmt,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvPt, @NonNull TextView tvQty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.imgQty = imgQty;
    this.ivAmt = ivAmt;
    this.ivPt = ivPt;
    this.layoutControl = layoutControl;
    this.layoutDesc = layoutDesc;
    this.layoutPtAmt = layoutPtAmt;
    this.layoutQty = layoutQty;
    this.layoutRedeem = layoutRedeem;
    this.tvAdd = tvAdd;
    this.tvAmt = tvAmt;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPt = tvPt;
    this.tvQty = tvQty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the return type to LinearLayout, so the root can be treated as a layout without a
    // cast.
    return rootView;
  }

  @NonNull
  public static RowCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that add the row to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets LayoutInflater build layout parameters for that parent
    // without attaching the view yet.
    View root = inflater.inflate(R.layout.row_coupon_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCouponItemBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing view.
    int id;
    // Leaving the labeled block by break skips the return, so control falls through to the throw
    // with id set to the failing lookup.
    missingId: {
      // The order of these lookups decides which id is reported: with both ivPt and tvQty missing,
      // the loop stops at ivPt and the message names it.
      id = R.id.btnAddItem;
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.imgQty;
      ImageView imgQty = ViewBindings.findChildViewById(rootView, id);
      if (imgQty == null) {
        break missingId;
      }

      id = R.id.ivAmt;
      ImageView ivAmt = ViewBindings.findChildViewById(rootView, id);
      if (ivAmt == null) {
        break missingId;
      }

      id = R.id.ivPt;
      ImageView ivPt = ViewBindings.findChildViewById(rootView, id);
      if (ivPt == null) {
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

      id = R.id.layoutPtAmt;
      LinearLayout layoutPtAmt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPtAmt == null) {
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

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAmt;
      TextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvPt;
      TextView tvPt = ViewBindings.findChildViewById(rootView, id);
      if (tvPt == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; a top view other than a LinearLayout makes
      // this cast throw ClassCastException.
      return new RowCouponItemBinding((LinearLayout) rootView, btnAddItem, imgQty, ivAmt, ivPt,
          layoutControl, layoutDesc, layoutPtAmt, layoutQty, layoutRedeem, tvAdd, tvAmt,
          tvExpiryDate, tvPt, tvQty, tvTitle);
    }
    // The message carries the full resource name, e.g. com.welbetor.foodcard:id/tvPt when tvPt is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks a required view, even though rootView itself is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
