/*
 * Binds the views of the activity_main layout to typed fields so callers need no lookups of their
 * own. Either inflate overload creates the layout and passes its root to bind. bind resolves all
 * seventeen required children in a fixed order, stops at the first one absent and throws naming
 * it; otherwise it builds one instance holding the root and every child. All fields are final and
 * set once in the private constructor, so a binding always reflects the hierarchy it was bound
 * against.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it holds the same object that bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeNewsNotification;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final RelativeLayout layoutAppbar;

  @NonNull
  public final RelativeLayout layoutMainContent;

  @NonNull
  public final ImageButton tabCouponImg;

  @NonNull
  public final TextView tabCouponText;

  @NonNull
  public final ImageButton tabHomeImg;

  @NonNull
  public final TextView tabHomeText;

  @NonNull
  public final ImageButton tabMemberImg;

  @NonNull
  public final TextView tabMemberText;

  @NonNull
  public final ImageButton tabNewsImg;

  @NonNull
  public final TextView tabNewsText;

  @NonNull
  public final ImageButton tabOutletImg;

  @NonNull
  public final TextView tabOutletText;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Private so that instances come only from bind, which has already checked each child for null;
   * the constructor itself stores the arguments without further checks.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView badgeNewsNotification, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgBG,
      @NonNull RelativeLayout layoutAppbar, @NonNull RelativeLayout layoutMainContent,
      @NonNull ImageButton tabCouponImg, @NonNull TextView tabCouponText,
      @NonNull ImageButton tabHomeImg, @NonNull TextView tabHomeText,
      @NonNull ImageButton tabMemberImg, @NonNull TextView tabMemberText,
      @NonNull ImageButton tabNewsImg, @NonNull TextView tabNewsText,
      @NonNull ImageButton tabOutletImg, @NonNull TextView tabOutletText,
      @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.badgeNewsNotification = badgeNewsNotification;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.imgBG = imgBG;
    this.layoutAppbar = layoutAppbar;
    this.layoutMainContent = layoutMainContent;
    this.tabCouponImg = tabCouponImg;
    this.tabCouponText = tabCouponText;
    this.tabHomeImg = tabHomeImg;
    this.tabHomeText = tabHomeText;
    this.tabMemberImg = tabMemberImg;
    this.tabMemberText = tabMemberText;
    this.tabNewsImg = tabNewsImg;
    this.tabNewsText = tabNewsText;
    this.tabOutletImg = tabOutletImg;
    this.tabOutletText = tabOutletText;
    this.tabs = tabs;
  }

  /**
   * Covariant override of the ViewBinding method, so callers get the RelativeLayout root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attachment and adds the root by hand afterwards, so bind
   * receives the layout's own root rather than the parent; the parent is still handed to the
   * inflater so it can build layout parameters for the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block is left early only by a break when a lookup returns null; a full pass
    // returns from inside it, so the code after the block runs only on failure, with id holding
    // the view that was not found.
    missingId: {
      // Lookups run in this order and stop at the first null, so if both tabNewsImg and tabs were
      // absent, only tabNewsImg would be named in the exception.
      id = R.id.badge_news_notification;
      TextView badgeNewsNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewsNotification == null) {
        break missingId;
      }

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

      id = R.id.layoutAppbar;
      RelativeLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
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

      id = R.id.tabHomeImg;
      ImageButton tabHomeImg = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeImg == null) {
        break missingId;
      }

      id = R.id.tabHomeText;
      TextView tabHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeText == null) {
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

      id = R.id.tabNewsImg;
      ImageButton tabNewsImg = ViewBindings.findChildViewById(rootView, id);
      if (tabNewsImg == null) {
        break missingId;
      }

      id = R.id.tabNewsText;
      TextView tabNewsText = ViewBindings.findChildViewById(rootView, id);
      if (tabNewsText == null) {
        break missingId;
      }

      id = R.id.tabOutletImg;
      ImageButton tabOutletImg = ViewBindings.findChildViewById(rootView, id);
      if (tabOutletImg == null) {
        break missingId;
      }

      id = R.id.tabOutletText;
      TextView tabOutletText = ViewBindings.findChildViewById(rootView, id);
      if (tabOutletText == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Only the children were checked, so this cast throws ClassCastException if the inflated
      // root is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, badgeNewsNotification, drawerLayout,
          fragmentContainer, imgBG, layoutAppbar, layoutMainContent, tabCouponImg, tabCouponText,
          tabHomeImg, tabHomeText, tabMemberImg, tabMemberText, tabNewsImg, tabNewsText,
          tabOutletImg, tabOutletText, tabs);
    }
    // The name is resolved through the root's Resources using the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.welbetor.foodcard:id/tabs", and
    // callers see a NullPointerException rather than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
