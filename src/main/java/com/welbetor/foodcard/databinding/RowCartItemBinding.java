/*
 * Binds one cart row, a LinearLayout root, to twenty child views: two Buttons, three ImageViews,
 * three RelativeLayouts, two LinearLayouts and ten TextViews. inflate builds the row and passes it
 * to bind. bind looks up each child by ID in one fixed order and either builds the holder or
 * throws at the first missing view. Callers then reach every view through the public final fields.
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

public final class RowCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddQty;

  @NonNull
  public final Button btnDeductQty;

  @NonNull
  public final ImageView ivAmt;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPt;

  /**
   * layoutButton, layoutFunc and layoutName are found by ID from the root like every other view,
   * so bind checks that each exists but not where it is nested in the row.
   */
  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final RelativeLayout layoutFunc;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final LinearLayout layoutPtAmt;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvBlank2;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvPt;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSequence;

  /**
   * The parameters are positional and ten of them are TextViews in a row. Swapping any two
   * compiles, but it would bind the wrong views, so the argument order in bind must follow this
   * list exactly.
   */
  private RowCartItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddQty,
      @NonNull Button btnDeductQty, @NonNull ImageView ivAmt, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPt, @NonNull RelativeLayout layoutButton,
      @NonNull LinearLayout layoutExtra, @NonNull RelativeLayout layoutFunc,
      @NonNull RelativeLayout layoutName, @NonNull LinearLayout layoutPtAmt,
      @NonNull TextView tvAdd, @NonNull TextView tvAmt, @NonNull TextView tvBlank,
      @NonNull TextView tvBlank2, @NonNull TextView tvExtra, @NonNull TextView tvName,
      @NonNull TextView tvNetAmount, @NonNull TextView tvPt, @NonNull TextView tvQty,
      @NonNull TextView tvSequence) {
    // No checks are done here: the constructor is private and bind, its only caller, passes it
    // only views it has already found to be non-null.
    this.rootView = rootView;
    this.btnAddQty = btnAddQty;
    this.btnDeductQty = btnDeductQty;
    this.ivAmt = ivAmt;
    this.ivEdit = ivEdit;
    this.ivPt = ivPt;
    this.layoutButton = layoutButton;
    this.layoutExtra = layoutExtra;
    this.layoutFunc = layoutFunc;
    this.layoutName = layoutName;
    this.layoutPtAmt = layoutPtAmt;
    this.tvAdd = tvAdd;
    this.tvAmt = tvAmt;
    this.tvBlank = tvBlank;
    this.tvBlank2 = tvBlank2;
    this.tvExtra = tvExtra;
    this.tvName = tvName;
    this.tvNetAmount = tvNetAmount;
    this.tvPt = tvPt;
    this.tvQty = tvQty;
    this.tvSequence = tvSequence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the row is neither added to a parent nor given
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the row and not parent. The manual addView that follows
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartItemBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break leaves the block it still holds the ID
    // that failed. Example: with both tvAdd and tvAmt missing, the tvAdd lookup breaks first, so
    // the message names tvAdd and tvAmt is never searched for.
    int id;
    missingId: {
      id = R.id.btnAddQty;
      Button btnAddQty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddQty == null) {
        break missingId;
      }

      id = R.id.btnDeductQty;
      Button btnDeductQty = ViewBindings.findChildViewById(rootView, id);
      if (btnDeductQty == null) {
        break missingId;
      }

      id = R.id.ivAmt;
      ImageView ivAmt = ViewBindings.findChildViewById(rootView, id);
      if (ivAmt == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivPt;
      ImageView ivPt = ViewBindings.findChildViewById(rootView, id);
      if (ivPt == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutExtra;
      LinearLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layoutFunc;
      RelativeLayout layoutFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunc == null) {
        break missingId;
      }

      id = R.id.layoutName;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutPtAmt;
      LinearLayout layoutPtAmt = ViewBindings.findChildViewById(rootView, id);
      if (layoutPtAmt == null) {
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

      // tvBlank and tvBlank2 are separate IDs, each checked on its own, so the layout must define
      // both.
      id = R.id.tvBlank;
      TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      id = R.id.tvBlank2;
      TextView tvBlank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank2 == null) {
        break missingId;
      }

      id = R.id.tvExtra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmount == null) {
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

      id = R.id.tvSequence;
      TextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty lookups pass. A root of another
      // type throws ClassCastException here, and only once no child is missing.
      return new RowCartItemBinding((LinearLayout) rootView, btnAddQty, btnDeductQty, ivAmt, ivEdit,
          ivPt, layoutButton, layoutExtra, layoutFunc, layoutName, layoutPtAmt, tvAdd, tvAmt,
          tvBlank, tvBlank2, tvExtra, tvName, tvNetAmount, tvPt, tvQty, tvSequence);
    }
    // getResourceName turns the failed ID into its full name, of the form package:id/tvQty, so the
    // exception text identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
