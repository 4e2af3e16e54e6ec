/*
 * Wraps the fragment_membership layout, whose FrameLayout root holds a RecyclerView and a
 * SwipeRefreshLayout, as typed fields. Both inflate overloads build the tree and hand it to bind.
 * bind resolves the two children by id and either returns a complete instance or throws, naming
 * the missing view.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMembershipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout newSwipeRefresh;

  private FragmentMembershipBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout newSwipeRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.newSwipeRefresh = newSwipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout params for the root but leaves attaching to the
    // flag below. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The checks run in field order, so if both views are absent the error names list, the first
    // one tried.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.newSwipeRefresh;
      SwipeRefreshLayout newSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (newSwipeRefresh == null) {
        break missingId;
      }

      // bind requires a FrameLayout root; any other root type throws ClassCastException at this
      // cast.
      return new FragmentMembershipBinding((FrameLayout) rootView, list, newSwipeRefresh);
    }
    // id still holds the value that failed, and it is turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
