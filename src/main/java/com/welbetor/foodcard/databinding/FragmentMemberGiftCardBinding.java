/*
 * Binds six views of the fragment_member_gift_card layout, whose root is a FrameLayout rather than
 * the LinearLayout the other bindings here expect. inflate inflates the layout without attaching
 * and passes the root to bind. bind finds each ID below the root in a fixed order and either
 * builds the binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMemberGiftCardBinding implements ViewBinding {
  /**
   * Cast to FrameLayout in bind, so if the layout's root changes type, the failure is a
   * ClassCastException raised after all six lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat chkAll;

  @NonNull
  public final ImageView imgAdd;

  /**
   * The binding sets neither an adapter nor a layout manager on this RecyclerView, and without a
   * layout manager it lays out no items, so the holder must supply both.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * SwipeRefreshLayout reports pull gestures only to a listener set with setOnRefreshListener, and
   * its spinner keeps showing until setRefreshing(false) is called.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvRefresh;

  private FragmentMemberGiftCardBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat chkAll, @NonNull ImageView imgAdd, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAll,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.chkAll = chkAll;
    this.imgAdd = imgAdd;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.tvAll = tvAll;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching happens
    // below through addView, so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_member_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberGiftCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.chkAll;
      SwitchCompat chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      // Searched for below the root like the other IDs, so the list is found wherever it sits in
      // the tree, including inside another container.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new FragmentMemberGiftCardBinding((FrameLayout) rootView, chkAll, imgAdd, list,
          swipeRefresh, tvAll, tvRefresh);
    }
    // For a missing list view, the message ends in :id/list, because id was last set to R.id.list
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
