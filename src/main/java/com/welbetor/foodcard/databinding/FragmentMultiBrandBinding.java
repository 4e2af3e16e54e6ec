/*
 * Binds the multi-brand layout, which has a header with a slide-menu image, a blank layout, a
 * slider and two RecyclerViews, rvFoodCard and rvPromotion. inflate creates the tree and always
 * delegates to bind. bind alone decides whether the tree is usable, checking the seven children in
 * a fixed order and stopping at the first one missing. A returned instance therefore holds every
 * view, and because the fields are final it refers to the same views for as long as it exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.CustomSwipeRefreshLayout;
import com.welbetor.uccontrol.SliderLayout;

/**
 * Holds the views of R.layout.fragment_multi_brand, including the custom swipe-refresh and slider
 * views from com.welbetor.uccontrol. Its root must be a FrameLayout.
 */
public final class FragmentMultiBrandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomSwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final ImageView ivSlideMenu;

  @NonNull
  public final RelativeLayout layoutBlank;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RecyclerView rvFoodCard;

  @NonNull
  public final RecyclerView rvPromotion;

  @NonNull
  public final SliderLayout slider;

  /**
   * Private so that only bind, after its checks, can build an instance.
   */
  private FragmentMultiBrandBinding(@NonNull FrameLayout rootView,
      @NonNull CustomSwipeRefreshLayout homeSwipeRefresh, @NonNull ImageView ivSlideMenu,
      @NonNull RelativeLayout layoutBlank, @NonNull RelativeLayout layoutHeader,
      @NonNull RecyclerView rvFoodCard, @NonNull RecyclerView rvPromotion,
      @NonNull SliderLayout slider) {
    this.rootView = rootView;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.ivSlideMenu = ivSlideMenu;
    this.layoutBlank = layoutBlank;
    this.layoutHeader = layoutHeader;
    this.rvFoodCard = rvFoodCard;
    this.rvPromotion = rvPromotion;
    this.slider = slider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the flag alone decides. Attaching requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_multi_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiBrandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.homeSwipeRefresh;
      // The type is inferred from the variable, so a view with this id that is not a
      // CustomSwipeRefreshLayout throws ClassCastException here instead of being reported as
      // missing.
      CustomSwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.ivSlideMenu;
      ImageView ivSlideMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideMenu == null) {
        break missingId;
      }

      id = R.id.layoutBlank;
      RelativeLayout layoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlank == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rvFoodCard;
      RecyclerView rvFoodCard = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodCard == null) {
        break missingId;
      }

      id = R.id.rvPromotion;
      RecyclerView rvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotion == null) {
        break missingId;
      }

      id = R.id.slider;
      // SliderLayout is checked last. If everything but the slider exists, the error names slider
      // only after all six earlier lookups have succeeded.
      SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast throws for any other root type.
      return new FragmentMultiBrandBinding((FrameLayout) rootView, homeSwipeRefresh, ivSlideMenu,
          layoutBlank, layoutHeader, rvFoodCard, rvPromotion, slider);
    }
    // Only the first missing id reaches the message. For example, if both layoutBlank and slider
    // are absent, only layoutBlank is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
