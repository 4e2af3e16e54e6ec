/*
 * Gives typed access to the row_order_item layout, whose RelativeLayout root holds an item
 * TextView and an AutofitTextView for the line number. Both inflate overloads create the views and
 * pass the root to bind, which finds each child by id once and builds the holder. bind also works
 * on a root that was inflated elsewhere. Callers then read tvItem and tvLineNo directly instead of
 * repeating findViewById.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

import me.grantland.widget.AutofitTextView;

public final class RowOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final AutofitTextView tvLineNo;

  /**
   * Private, so every instance comes from bind after both lookups succeeded.
   */
  private RowOrderItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItem,
      @NonNull AutofitTextView tvLineNo) {
    this.rootView = rootView;
    this.tvItem = tvItem;
    this.tvLineNo = tvLineNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that bind gets the
    // row root rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.row_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOrderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tvItem;
      // Lookups follow field order, so a layout lacking both ids reports tvItem.
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvLineNo;
      AutofitTextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
        break missingId;
      }

      return new RowOrderItemBinding((RelativeLayout) rootView, tvItem, tvLineNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
