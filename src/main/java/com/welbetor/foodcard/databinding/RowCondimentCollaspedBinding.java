/*
 * Binds the row_condiment_collasped layout to its LinearLayout root and two child views. inflate
 * creates the view tree and passes the root to bind. bind finds each child by id and throws a
 * NullPointerException naming the first missing one; otherwise it stores the views in final fields
 * through the private constructor.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowCondimentCollaspedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutModifierCollapsed;

  @NonNull
  public final TextView tvItem;

  private RowCondimentCollaspedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutModifierCollapsed, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.layoutModifierCollapsed = layoutModifierCollapsed;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCondimentCollaspedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCondimentCollaspedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the row's own root reaches bind; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_condiment_collasped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCondimentCollaspedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // layout_modifier_collapsed is looked up before tvItem, so when both are missing the exception
    // names layout_modifier_collapsed.
    missingId: {
      id = R.id.layout_modifier_collapsed;
      LinearLayout layoutModifierCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifierCollapsed == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // class.
      return new RowCondimentCollaspedBinding((LinearLayout) rootView, layoutModifierCollapsed,
          tvItem);
    }
    // Produces a name such as "com.welbetor.foodcard:id/tvItem" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
