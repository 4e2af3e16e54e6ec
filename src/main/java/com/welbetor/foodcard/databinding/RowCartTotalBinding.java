/*
 * Binds the row_cart_total layout, whose root is a RelativeLayout, to typed references for its
 * eight child views. inflate creates the view tree and delegates to bind. bind finds each child by
 * id and stops at the first absent one with a NullPointerException that names it; otherwise it
 * builds the object through the private constructor. All fields are final, so a binding points at
 * the same views for its whole life.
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

public final class RowCartTotalBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; the public fields are all views found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAmt;

  @NonNull
  public final ImageView ivPt;

  @NonNull
  public final LinearLayout layoutPtAmt;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPt;

  private RowCartTotalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAmt,
      @NonNull ImageView ivPt, @NonNull LinearLayout layoutPtAmt, @NonNull TextView tvAdd,
      @NonNull TextView tvAmount, @NonNull TextView tvAmt, @NonNull TextView tvName,
      @NonNull TextView tvPt) {
    this.rootView = rootView;
    this.ivAmt = ivAmt;
    this.ivPt = ivPt;
    this.layoutPtAmt = layoutPtAmt;
    this.tvAdd = tvAdd;
    this.tvAmount = tvAmount;
    this.tvAmt = tvAmt;
    this.tvName = tvName;
    this.tvPt = tvPt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the row is inflated without parent layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row's own root, which bind needs; when
    // the caller asks for attaching, addView does it below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_cart_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCartTotalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still holding that view's id; reaching the
    // return means all eight views were found.
    missingId: {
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

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmt;
      TextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPt;
      TextView tvPt = ViewBindings.findChildViewById(rootView, id);
      if (tvPt == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new RowCartTotalBinding((RelativeLayout) rootView, ivAmt, ivPt, layoutPtAmt, tvAdd,
          tvAmount, tvAmt, tvName, tvPt);
    }
    // getResourceName turns the int id into a name such as "com.welbetor.foodcard:id/ivPt", so the
    // message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
