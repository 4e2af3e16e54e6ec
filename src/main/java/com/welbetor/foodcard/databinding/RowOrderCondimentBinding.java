/*
 * Binds the row_order_condiment layout, a RelativeLayout root holding one required TextView.
 * Either inflate overload builds the view and calls bind, which checks for tvItem and wraps it.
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

public final class RowOrderCondimentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItem;

  private RowOrderCondimentBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderCondimentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes take effect only once it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView runs only when attachToParent is true, and that
   * needs a non-null parent.
   */
  @NonNull
  public static RowOrderCondimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_condiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child no labelled block is needed; the ID is used directly both in the lookup
   * and in the error message.
   */
  @NonNull
  public static RowOrderCondimentBinding bind(@NonNull View rootView) {
    @SuppressWarnings("ConstantConditions")
    TextView tvItem = ViewBindings.findChildViewById(rootView, R.id.tvItem);
         if (tvItem == null) {
      // getResourceName turns R.id.tvItem into its package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(R.id.tvItem);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new RowOrderCondimentBinding((RelativeLayout) rootView, tvItem);
  }
}
