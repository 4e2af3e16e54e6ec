/*
 * Wraps the view tree of the fragment_preinput layout: a LinearLayout root and three children,
 * list, preinputSwipeRefresh and tvNoRecord. Both inflate overloads end in bind, which finds each
 * child by id and builds the object only when all three are present. Otherwise it throws with the
 * first missing id in the message.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.CustomSwipeRefreshLayout;

public final class FragmentPreinputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomSwipeRefreshLayout preinputSwipeRefresh;

  @NonNull
  public final TextView tvNoRecord;

  private FragmentPreinputBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull CustomSwipeRefreshLayout preinputSwipeRefresh, @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.list = list;
    this.preinputSwipeRefresh = preinputSwipeRefresh;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreinputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout params against, so the
    // caller must attach and size the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the new root and not the parent.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreinputBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups run in this order. If preinputSwipeRefresh is missing, id still holds its value at
    // the break, and tvNoRecord is never searched.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.preinputSwipeRefresh;
      CustomSwipeRefreshLayout preinputSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (preinputSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentPreinputBinding((LinearLayout) rootView, list, preinputSwipeRefresh,
          tvNoRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
