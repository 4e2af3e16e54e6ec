/*
 * Binds the row_modifier_collasped layout. An inflate overload builds the view tree, then bind
 * fetches the four required children and wraps them with the LinearLayout root via the private
 * constructor. All fields are final and set once.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowModifierCollaspedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvSequence;

  private RowModifierCollaspedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutName, @NonNull TextView tvBlank, @NonNull TextView tvItem,
      @NonNull TextView tvSequence) {
    this.rootView = rootView;
    this.layoutName = layoutName;
    this.tvBlank = tvBlank;
    this.tvItem = tvItem;
    this.tvSequence = tvSequence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowModifierCollaspedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, then added with addView only when
   * attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static RowModifierCollaspedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_modifier_collasped, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks layoutName, tvBlank, tvItem and tvSequence in that order. If, for example, tvItem is
   * absent, id still holds R.id.tvItem when the block is left, and tvSequence is never looked up.
   */
  @NonNull
  public static RowModifierCollaspedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.layoutName;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tvBlank;
      TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvSequence;
      TextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new RowModifierCollaspedBinding((LinearLayout) rootView, layoutName, tvBlank, tvItem,
          tvSequence);
    }
    // The failed ID becomes a readable resource name for the message. The exception is a
    // NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
