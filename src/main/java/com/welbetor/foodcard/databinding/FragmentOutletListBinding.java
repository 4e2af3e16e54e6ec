/*
 * Holds direct references to the three views of the fragment_outlet_list layout, plus its
 * LinearLayout root. inflate builds the tree from that layout and hands the root to bind. bind
 * looks up outletSwipeRefresh, tabs and viewpager in that order and builds an instance only when
 * all three exist. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.ScrollableViewPager;

public final class FragmentOutletListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout outletSwipeRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ScrollableViewPager viewpager;

  private FragmentOutletListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout outletSwipeRefresh, @NonNull TabLayout tabs,
      @NonNull ScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.outletSwipeRefresh = outletSwipeRefresh;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutletListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own LinearLayout. Attaching then
    // happens through addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_outlet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutletListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // A break leaves the block with id set to the lookup that failed. For example, if only
    // viewpager were absent, the message would name viewpager.
    missingId: {
      id = R.id.outletSwipeRefresh;
      SwipeRefreshLayout outletSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (outletSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast means a layout whose top view is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentOutletListBinding((LinearLayout) rootView, outletSwipeRefresh, tabs,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
