/*
 * Holds typed references into the fragment_preorder layout: the LinearLayout root, a
 * SwipeRefreshLayout, a TabLayout and a ScrollableViewPager. Callers get an instance only through
 * inflate or bind. bind returns one only when all three children are found beneath the root, so
 * the public fields are never null.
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

public final class FragmentPreorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout outletSwipeRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ScrollableViewPager viewpager;

  private FragmentPreorderBinding(@NonNull LinearLayout rootView,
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
  public static FragmentPreorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params go unresolved until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root. Attaching is
    // then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreorderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // ViewBindings.findChildViewById searches only the root's children and their descendants,
    // never the root itself. A root that is not a ViewGroup therefore fails at the first lookup,
    // naming outletSwipeRefresh.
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

      // The LinearLayout cast is checked last, so a wrong root type shows up as ClassCastException
      // rather than as a missing id.
      return new FragmentPreorderBinding((LinearLayout) rootView, outletSwipeRefresh, tabs,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
