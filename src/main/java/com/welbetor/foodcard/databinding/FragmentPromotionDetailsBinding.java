/*
 * Gives typed, non-null access to the ten child views of the fragment_promotion_details layout,
 * whose root must be a RelativeLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every child by ID in a fixed order and calls the private constructor only
 * after all ten are found. A single missing view aborts the whole binding with a
 * NullPointerException that names its ID. The finished object only holds references and does no
 * further lookups.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentPromotionDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the same RelativeLayout that bind cast the
   * passed root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnTMS;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private FragmentPromotionDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView btnShare, @NonNull ImageView btnTMS, @NonNull ImageView img,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutName,
      @NonNull RelativeLayout layoutShare, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.btnTMS = btnTMS;
    this.img = img;
    this.layoutContent = layoutContent;
    this.layoutName = layoutName;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree gets no parent layout params and comes back
    // detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would then return the parent
    // instead of the layout's root. The view is added by hand below, so bind always gets the
    // layout root while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_promotion_details, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break leaves this block with id still holding the ID that failed, skipping the return. The
    // block ends in a return, so the code after it runs only after a break.
    missingId: {
      // The checks run in this order, so if both btnClose and tvName are missing, only btnClose is
      // reported.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTMS;
      ImageView btnTMS = ViewBindings.findChildViewById(rootView, id);
      if (btnTMS == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutName;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout, for
      // example a view from another layout.
      return new FragmentPromotionDetailsBinding((RelativeLayout) rootView, btnClose, btnShare,
          btnTMS, img, layoutContent, layoutName, layoutShare, layoutTitle, tvDesc, tvName);
    }
    // getResourceName returns the full name, e.g. "com.welbetor.foodcard:id/btnShare", so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
