/*
 * Wraps the fragment_news layout, whose FrameLayout root holds a RecyclerView, a
 * SwipeRefreshLayout and a tvNoRecord TextView, as typed fields. inflate builds the tree and
 * passes it to bind. bind looks up the three children by id and returns an instance only when all
 * are present, otherwise it throws with the name of the first one missing.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout newSwipeRefresh;

  @NonNull
  public final TextView tvNoRecord;

  private FragmentNewsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout newSwipeRefresh, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.list = list;
    this.newSwipeRefresh = newSwipeRefresh;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here plus the manual addView means the parent only supplies layout params. A true flag
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go in the order list, newSwipeRefresh, tvNoRecord. For example, with both
    // newSwipeRefresh and tvNoRecord missing, the error names newSwipeRefresh.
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

      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type fails here even when all three
      // children are found.
      return new FragmentNewsBinding((FrameLayout) rootView, list, newSwipeRefresh, tvNoRecord);
    }
    // id still holds the value that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
