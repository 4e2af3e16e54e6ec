/*
 * Collects typed references to the views of the activity_order_menu layout, so callers use fields
 * instead of repeated id lookups. Both inflate methods build the layout and pass its root to bind.
 * bind resolves each required view in a fixed order and only then calls the private constructor. A
 * missing view makes bind throw, so every field of an instance is non-null, and the app-bar part
 * is wrapped in its own ActivityAppbarBinding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.CustomSwipeRefreshLayout;
import com.welbetor.uccontrol.ScrollableViewPager;

public final class ActivityOrderMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeNotification;

  @NonNull
  public final ImageView imgBG;

  /**
   * Nested binding: bind finds the root of this part by id and hands it to
   * ActivityAppbarBinding.bind, so its views are reached through layoutAppbar's fields.
   */
  @NonNull
  public final ActivityAppbarBinding layoutAppbar;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final CustomSwipeRefreshLayout menuSwipeRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final ScrollableViewPager viewpager;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityOrderMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView badgeNotification, @NonNull ImageView imgBG,
      @NonNull ActivityAppbarBinding layoutAppbar, @NonNull RelativeLayout layoutFooter,
      @NonNull CustomSwipeRefreshLayout menuSwipeRefresh, @NonNull TabLayout tabs,
      @NonNull TextView tvCart, @NonNull ScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.badgeNotification = badgeNotification;
    this.imgBG = imgBG;
    this.layoutAppbar = layoutAppbar;
    this.layoutFooter = layoutFooter;
    this.menuSwipeRefresh = menuSwipeRefresh;
    this.tabs = tabs;
    this.tvCart = tvCart;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes stay unapplied until the view is added to
    // a parent elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here and the adding happens below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_order_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so a break leaves id on the missing view. With both tabs
    // and viewpager absent, the message names tabs, which is checked first.
    missingId: {
      id = R.id.badge_notification;
      TextView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      View layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }
      ActivityAppbarBinding binding_layoutAppbar = ActivityAppbarBinding.bind(layoutAppbar);

      id = R.id.layoutFooter;
      RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.menuSwipeRefresh;
      CustomSwipeRefreshLayout menuSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (menuSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvCart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityOrderMenuBinding((RelativeLayout) rootView, badgeNotification, imgBG,
          binding_layoutAppbar, layoutFooter, menuSwipeRefresh, tabs, tvCart, viewpager);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which id was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
