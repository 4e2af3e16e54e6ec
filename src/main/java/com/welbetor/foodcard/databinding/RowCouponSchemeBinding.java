/*
 * Gives typed access to five child views of the row_coupon_scheme layout. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds each view by id, checks it against
 * null in turn, and hands them with the root to the private constructor. The first missing view
 * stops binding with a NullPointerException carrying its resource name, so a returned binding
 * never holds a null field.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowCouponSchemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgIsNew;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it calls this only after every argument has passed its
   * null check.
   */
  private RowCouponSchemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgIsNew, @NonNull LinearLayout layoutDesc,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgIsNew = imgIsNew;
    this.layoutDesc = layoutDesc;
    this.tvExpiryDate = tvExpiryDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCouponSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCouponSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens in the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_coupon_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCouponSchemeBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with both layoutDesc and tvTitle missing,
      // the exception names layoutDesc.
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

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new RowCouponSchemeBinding((LinearLayout) rootView, imgIcon, imgIsNew, layoutDesc,
          tvExpiryDate, tvTitle);
    }
    // Produces a name such as com.welbetor.foodcard:id/tvExpiryDate, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
