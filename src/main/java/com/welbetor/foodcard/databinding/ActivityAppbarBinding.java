/*
 * Binds the app bar layout, whose root is a LinearLayout, to seventeen public view fields. It is
 * built on its own through inflate, or from another binding's bind when the bar is included in a
 * larger layout, as ActivityAboutBinding does. bind resolves each ID below the given root in a
 * fixed order and breaks out of its labeled block at the first absent one. The code after the
 * block turns that ID into a resource name for the exception, and only a full match reaches the
 * private constructor.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class ActivityAppbarBinding implements ViewBinding {
  /**
   * Root of the bar; layoutMenu holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view carrying this ID must be a TextView or a subclass such as
   * Button, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final TextView btnAddress;

  @NonNull
  public final ImageButton btnList;

  @NonNull
  public final ImageButton btnMap;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final RelativeLayout layoutBlank;

  /**
   * Not a child lookup: bind fills this field with the root itself.
   */
  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final RelativeLayout layoutToolbarGroup;

  @NonNull
  public final ImageButton toolbarAdd;

  @NonNull
  public final ImageButton toolbarBack;

  @NonNull
  public final ImageButton toolbarCoupon;

  @NonNull
  public final ImageButton toolbarDelete;

  @NonNull
  public final ImageButton toolbarQRPoint;

  @NonNull
  public final ImageButton toolbarSetting;

  @NonNull
  public final ImageButton toolbarSlideMenu;

  @NonNull
  public final TextView toolbartext;

  @NonNull
  public final TextView tvMode;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after every lookup has
   * returned a view.
   */
  private ActivityAppbarBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAddress,
      @NonNull ImageButton btnList, @NonNull ImageButton btnMap, @NonNull ImageView ivDot,
      @NonNull RelativeLayout layoutBlank, @NonNull LinearLayout layoutMenu,
      @NonNull RelativeLayout layoutToolbar, @NonNull RelativeLayout layoutToolbarGroup,
      @NonNull ImageButton toolbarAdd, @NonNull ImageButton toolbarBack,
      @NonNull ImageButton toolbarCoupon, @NonNull ImageButton toolbarDelete,
      @NonNull ImageButton toolbarQRPoint, @NonNull ImageButton toolbarSetting,
      @NonNull ImageButton toolbarSlideMenu, @NonNull TextView toolbartext, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnList = btnList;
    this.btnMap = btnMap;
    this.ivDot = ivDot;
    this.layoutBlank = layoutBlank;
    this.layoutMenu = layoutMenu;
    this.layoutToolbar = layoutToolbar;
    this.layoutToolbarGroup = layoutToolbarGroup;
    this.toolbarAdd = toolbarAdd;
    this.toolbarBack = toolbarBack;
    this.toolbarCoupon = toolbarCoupon;
    this.toolbarDelete = toolbarDelete;
    this.toolbarQRPoint = toolbarQRPoint;
    this.toolbarSetting = toolbarSetting;
    this.toolbarSlideMenu = toolbarSlideMenu;
    this.toolbartext = toolbartext;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching is left to addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppbarBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failure one exit: each null check breaks to the code after the
    // block, where id still holds the last ID tried.
    missingId: {
      id = R.id.btnAddress;
      // findChildViewById searches the root's descendants but not the root itself, and casts the
      // result to the declared type. A view of the wrong class under this ID throws
      // ClassCastException instead of the missing-ID error.
      TextView btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btnList;
      ImageButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnMap;
      ImageButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.layoutBlank;
      RelativeLayout layoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlank == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence, so it runs only after the five lookups above
      // succeed. A root that is not a LinearLayout then throws ClassCastException, while a missing
      // ID earlier in the order is still reported first.
      LinearLayout layoutMenu = (LinearLayout) rootView;

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layoutToolbarGroup;
      RelativeLayout layoutToolbarGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarGroup == null) {
        break missingId;
      }

      id = R.id.toolbarAdd;
      ImageButton toolbarAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAdd == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarCoupon;
      ImageButton toolbarCoupon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoupon == null) {
        break missingId;
      }

      id = R.id.toolbarDelete;
      ImageButton toolbarDelete = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDelete == null) {
        break missingId;
      }

      id = R.id.toolbarQRPoint;
      ImageButton toolbarQRPoint = ViewBindings.findChildViewById(rootView, id);
      if (toolbarQRPoint == null) {
        break missingId;
      }

      id = R.id.toolbarSetting;
      ImageButton toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      id = R.id.toolbarSlideMenu;
      ImageButton toolbarSlideMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSlideMenu == null) {
        break missingId;
      }

      id = R.id.toolbartext;
      TextView toolbartext = ViewBindings.findChildViewById(rootView, id);
      if (toolbartext == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; rootView and layoutMenu receive the
      // same LinearLayout.
      return new ActivityAppbarBinding((LinearLayout) rootView, btnAddress, btnList, btnMap, ivDot,
          layoutBlank, layoutMenu, layoutToolbar, layoutToolbarGroup, toolbarAdd, toolbarBack,
          toolbarCoupon, toolbarDelete, toolbarQRPoint, toolbarSetting, toolbarSlideMenu, toolbartext,
          tvMode);
    }
    // Example: if toolbarCoupon is absent, id holds R.id.toolbarCoupon at the break and later IDs
    // such as toolbarDelete are never checked. Only the first gap in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException whose message carries the resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
