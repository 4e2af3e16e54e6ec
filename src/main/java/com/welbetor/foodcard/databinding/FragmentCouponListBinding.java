/*
 * Gives typed references to the views of the fragment_coupon_list layout, including a nested
 * binding for its header. inflate creates the layout and hands its root to bind, or bind is called
 * on an existing root. bind looks up each child by id in order and throws naming the first missing
 * one; otherwise it builds the instance through the private constructor. The root is reached
 * through getRoot.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeNotification;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RelativeLayout layoutDetails;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final RelativeLayout layoutFooter;

  /**
   * Holds a binding for the header rather than the header view itself, so callers reach the
   * header's own children through it.
   */
  @NonNull
  public final ActivityAppbarBinding layoutHeader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvNoRecord;

  private FragmentCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView badgeNotification, @NonNull TextView btnFilter, @NonNull ImageView ivFilter,
      @NonNull RelativeLayout layoutDetails, @NonNull RelativeLayout layoutFilter,
      @NonNull RelativeLayout layoutFooter, @NonNull ActivityAppbarBinding layoutHeader,
      @NonNull RecyclerView list, @NonNull TextView tvCart, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.badgeNotification = badgeNotification;
    this.btnFilter = btnFilter;
    this.ivFilter = ivFilter;
    this.layoutDetails = layoutDetails;
    this.layoutFilter = layoutFilter;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.list = list;
    this.tvCart = tvCart;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's root, then attaches by hand; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error path with id still set to the view
    // that was not found.
    missingId: {
      // The id is badge_notification while the field is badgeNotification; the id name is what the
      // error message would show.
      id = R.id.badge_notification;
      TextView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      RelativeLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      RelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Looked up as a plain View because it is handed whole to ActivityAppbarBinding.bind rather
      // than cast to a widget class.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Wraps the header view in its own binding before the remaining lookups run; the resulting
      // binding, not the raw view, is what the constructor stores.
      ActivityAppbarBinding binding_layoutHeader = ActivityAppbarBinding.bind(layoutHeader);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvCart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // Built only after all ten lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new FragmentCouponListBinding((RelativeLayout) rootView, badgeNotification, btnFilter,
          ivFilter, layoutDetails, layoutFilter, layoutFooter, binding_layoutHeader, list, tvCart,
          tvNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
