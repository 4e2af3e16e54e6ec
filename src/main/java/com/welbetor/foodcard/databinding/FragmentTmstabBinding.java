/*
 * Binds the fragment_tmstab layout: a LinearLayout root with a SwipeRefreshLayout,
 * outletSwipeRefresh, a TabLayout, tabs, and a ScrollableViewPager, viewpager. inflate creates the
 * tree and passes it to bind. bind resolves the three children by ID in that order and throws
 * NullPointerException naming the first that is missing. Only a complete set reaches the private
 * constructor, so every public field is non-null.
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

public final class FragmentTmstabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout outletSwipeRefresh;

  @NonNull
  public final TabLayout tabs;

  /**
   * Typed as ScrollableViewPager, so the view at this ID in the layout must be of that class.
   */
  @NonNull
  public final ScrollableViewPager viewpager;

  private FragmentTmstabBinding(@NonNull LinearLayout rootView,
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
  public static FragmentTmstabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmstabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_tmstab, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmstabBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // outletSwipeRefresh is checked first, so when several children are missing it is the one
      // reported.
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
      // Assigning the result throws ClassCastException if the view with this ID is of some other
      // class, rather than yielding null.
      ScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTmstabBinding((LinearLayout) rootView, outletSwipeRefresh, tabs, viewpager);
    }
    // The message holds the full package:id/name of the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
