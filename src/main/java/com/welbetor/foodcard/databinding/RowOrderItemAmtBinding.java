/*
 * Binds the row_order_item_amt layout, a RelativeLayout root holding two TextViews and an
 * AutofitTextView. Either inflate overload builds the tree and calls bind. bind resolves the three
 * children in order, stops on the first absent one, and otherwise builds the binding through the
 * private constructor.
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

public final class RowOrderItemAmtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvItem;

  /**
   * Declared as the library's AutofitTextView, so the view with R.id.tvLineNo must be that class
   * for bind's assignment to succeed.
   */
  @NonNull
  public final AutofitTextView tvLineNo;

  private RowOrderItemAmtBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAmt,
      @NonNull TextView tvItem, @NonNull AutofitTextView tvLineNo) {
    this.rootView = rootView;
    this.tvAmt = tvAmt;
    this.tvItem = tvItem;
    this.tvLineNo = tvLineNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOrderItemAmtBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes wait until the row is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching. addView runs only for attachToParent
   * true, which then needs a non-null parent.
   */
  @NonNull
  public static RowOrderItemAmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_order_item_amt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tvAmt, tvItem and tvLineNo in that order. If tvAmt is missing, id keeps R.id.tvAmt and
   * neither later view is looked up.
   */
  @NonNull
  public static RowOrderItemAmtBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.tvAmt;
      TextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tvLineNo;
      // A view with this ID that is not an AutofitTextView fails with ClassCastException here
      // instead of reaching the null check.
      AutofitTextView tvLineNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new RowOrderItemAmtBinding((RelativeLayout) rootView, tvAmt, tvItem, tvLineNo);
    }
    // Builds the message from the failed ID's resource name. An unknown ID makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
