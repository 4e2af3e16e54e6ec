/*
 * Holds typed references to the activity_shopping_cart layout: its RelativeLayout root, a
 * FrameLayout container, an ImageView and an app-bar part wrapped in ActivityAppbarBinding. The
 * inflate methods create the layout and pass the root to bind. bind checks the three ids in order
 * and throws on the first one missing, so an instance always has all its fields set.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class ActivityShoppingCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only this view's presence and its FrameLayout type are checked; bind puts nothing into it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final ActivityAppbarBinding layoutAppbar;

  private ActivityShoppingCartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgBG,
      @NonNull ActivityAppbarBinding layoutAppbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgBG = imgBG;
    this.layoutAppbar = layoutAppbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params, so with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.activity_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both imgBG and layoutAppbar are absent, the message names imgBG, which is looked up
    // first.
    missingId: {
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
      View layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }
      // Delegates to the nested binding for the app-bar part's own views.
      ActivityAppbarBinding binding_layoutAppbar = ActivityAppbarBinding.bind(layoutAppbar);

      // Requires the inflated root to be a RelativeLayout; any other class throws
      // ClassCastException.
      return new ActivityShoppingCartBinding((RelativeLayout) rootView, fragmentContainer, imgBG,
          binding_layoutAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
