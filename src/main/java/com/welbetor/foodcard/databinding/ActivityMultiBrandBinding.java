/*
 * Binds the activity_multi_brand layout, whose root is a RelativeLayout, to ten required children,
 * among them a DrawerLayout, a FrameLayout, two ImageViews and two ImageButton and TextView pairs.
 * Either inflate overload inflates the layout and passes its root to bind. bind searches for each
 * child under that root in a fixed order and throws on the first absent one, naming it; only when
 * all ten are found does it call the private constructor. Many IDs here are the same constants
 * activity_main uses, but each bind searches only its own root, so the two layouts do not
 * interfere.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class ActivityMultiBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgBG;

  /**
   * Required like every other field: bind throws if the layout has no view with id ivDot.
   */
  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final RelativeLayout layoutMainContent;

  @NonNull
  public final ImageButton tabCouponImg;

  @NonNull
  public final TextView tabCouponText;

  @NonNull
  public final ImageButton tabMemberImg;

  @NonNull
  public final TextView tabMemberText;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Private, so the only way in is bind, which passes children already checked for null in the
   * same order as these parameters.
   */
  private ActivityMultiBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imgBG, @NonNull ImageView ivDot,
      @NonNull RelativeLayout layoutMainContent, @NonNull ImageButton tabCouponImg,
      @NonNull TextView tabCouponText, @NonNull ImageButton tabMemberImg,
      @NonNull TextView tabMemberText, @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.imgBG = imgBG;
    this.ivDot = ivDot;
    this.layoutMainContent = layoutMainContent;
    this.tabCouponImg = tabCouponImg;
    this.tabCouponText = tabCouponText;
    this.tabMemberImg = tabMemberImg;
    this.tabMemberText = tabMemberText;
    this.tabs = tabs;
  }

  /**
   * Returns the RelativeLayout that bind cast, without a further cast by the caller.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters; attachment is done by hand so
    // the returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_multi_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiBrandBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block; the code after it runs only then, with id naming
    // the view that failed.
    missingId: {
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      // Checked after imgBG and before layoutMainContent, so with imgBG present and ivDot absent
      // the exception names ivDot and no later view is looked up.
      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.layoutMainContent;
      RelativeLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.tabCouponImg;
      ImageButton tabCouponImg = ViewBindings.findChildViewById(rootView, id);
      if (tabCouponImg == null) {
        break missingId;
      }

      id = R.id.tabCouponText;
      TextView tabCouponText = ViewBindings.findChildViewById(rootView, id);
      if (tabCouponText == null) {
        break missingId;
      }

      id = R.id.tabMemberImg;
      ImageButton tabMemberImg = ViewBindings.findChildViewById(rootView, id);
      if (tabMemberImg == null) {
        break missingId;
      }

      id = R.id.tabMemberText;
      TextView tabMemberText = ViewBindings.findChildViewById(rootView, id);
      if (tabMemberText == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root type is not checked with the children, so this cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityMultiBrandBinding((RelativeLayout) rootView, drawerLayout,
          fragmentContainer, imgBG, ivDot, layoutMainContent, tabCouponImg, tabCouponText,
          tabMemberImg, tabMemberText, tabs);
    }
    // id still holds the value from the failed lookup, which the Resources of the root turn into a
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
