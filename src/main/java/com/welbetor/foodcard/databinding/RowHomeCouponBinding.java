/*
 * Holds typed references to the views of the row_home_coupon layout: a LinearLayout root plus two
 * ImageViews, two RelativeLayouts and four TextViews. inflate builds the tree and hands it to
 * bind. bind finds each child by id in declaration order and either returns a complete binding or
 * throws, naming the first id it could not find. All fields are final, so a binding stays tied to
 * the one view tree it was made from.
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

public final class RowHomeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivViewAll;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutViewAll;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Called only from bind, after all eight children have resolved.
   */
  private RowHomeCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivViewAll, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutViewAll, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.img = img;
    this.ivViewAll = ivViewAll;
    this.layoutHeader = layoutHeader;
    this.layoutViewAll = layoutViewAll;
    this.tvExpiryDate = tvExpiryDate;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout root rather than parent; parent only
    // supplies layout params. addView then attaches the root when asked, and that step needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.row_home_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if img and ivViewAll resolve but layoutHeader is absent, the break leaves id at
   * R.id.layoutHeader and the message names it; tvExpiryDate and the later ids are never searched.
   */
  @NonNull
  public static RowHomeCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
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

      id = R.id.layoutViewAll;
      RelativeLayout layoutViewAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAll == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The cast assumes the root view is a LinearLayout, which matches the return type of
      // getRoot.
      return new RowHomeCouponBinding((LinearLayout) rootView, img, ivViewAll, layoutHeader,
          layoutViewAll, tvExpiryDate, tvName, tvTitle, tvViewAll);
    }
    // Only the break paths reach this point, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
