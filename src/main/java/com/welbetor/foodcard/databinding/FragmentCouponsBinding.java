/*
 * Gives typed references to the views of the fragment_coupons layout: a TabLayout, a ViewPager, a
 * swipe-refresh container, and filter and action controls. inflate creates the layout and passes
 * its root to bind, or bind is called on an already inflated root. bind finds each required child
 * by id in a fixed order and throws naming the first one absent. Only then is the private
 * constructor called, so all nine public fields are non-null.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.CustomSwipeRefreshLayout;

/**
 * The root is a FrameLayout; bind enforces this with a cast when it builds the instance.
 */
public final class FragmentCouponsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnFilter, btnRedeem and btnSales are TextView fields, not Button, matching the class bind
   * casts them to.
   */
  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnRedeem;

  @NonNull
  public final TextView btnSales;

  /**
   * Typed to the app's own CustomSwipeRefreshLayout, so bind needs the layout to use that class
   * for this id.
   */
  @NonNull
  public final CustomSwipeRefreshLayout couponSwipeRefresh;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout layoutCouponFunc;

  @NonNull
  public final RelativeLayout layoutFilter;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  private FragmentCouponsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnFilter,
      @NonNull TextView btnRedeem, @NonNull TextView btnSales,
      @NonNull CustomSwipeRefreshLayout couponSwipeRefresh, @NonNull ImageView ivFilter,
      @NonNull LinearLayout layoutCouponFunc, @NonNull RelativeLayout layoutFilter,
      @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.btnRedeem = btnRedeem;
    this.btnSales = btnSales;
    this.couponSwipeRefresh = couponSwipeRefresh;
    this.ivFilter = ivFilter;
    this.layoutCouponFunc = layoutCouponFunc;
    this.layoutFilter = layoutFilter;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters for that parent
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
    // Attaches manually; requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the error path knows which view was missing.
    int id;
    missingId: {
      id = R.id.btnFilter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      TextView btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnSales;
      TextView btnSales = ViewBindings.findChildViewById(rootView, id);
      if (btnSales == null) {
        break missingId;
      }

      id = R.id.couponSwipeRefresh;
      // findChildViewById returns null for an absent id, and a view of another class fails the
      // assignment's cast instead.
      CustomSwipeRefreshLayout couponSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (couponSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layoutCouponFunc;
      LinearLayout layoutCouponFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponFunc == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      RelativeLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new FragmentCouponsBinding((FrameLayout) rootView, btnFilter, btnRedeem, btnSales,
          couponSwipeRefresh, ivFilter, layoutCouponFunc, layoutFilter, tabs, viewpager);
    }
    // Converts the failed id to its resource name for the message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
