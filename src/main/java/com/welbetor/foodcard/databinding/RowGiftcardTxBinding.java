/*
 * Gives typed access to the views of the row_giftcard_tx layout. Either inflate overload inflates
 * the layout and passes the root to bind. bind finds five child views by id, checks them in order,
 * and passes them with the root to the private constructor. A missing view ends binding with a
 * NullPointerException that names that view's resource, so a returned binding never holds a null
 * field.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowGiftcardTxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTxDate;

  /**
   * Private; only bind creates instances, once every lookup has passed its null check.
   */
  private RowGiftcardTxBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAction,
      @NonNull TextView tvAction, @NonNull TextView tvAmt, @NonNull TextView tvDetails,
      @NonNull TextView tvTxDate) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.tvAction = tvAction;
    this.tvAmt = tvAmt;
    this.tvDetails = tvDetails;
    this.tvTxDate = tvTxDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGiftcardTxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGiftcardTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_giftcard_tx, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added with a direct
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGiftcardTxBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing view.
    int id;
    missingId: {
      // The check order fixes the reported id: with both tvAmt and tvTxDate missing, the message
      // names tvAmt.
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAmt;
      TextView tvAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvAmt == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTxDate;
      TextView tvTxDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTxDate == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast throws ClassCastException if the top
      // view is not a LinearLayout.
      return new RowGiftcardTxBinding((LinearLayout) rootView, ivAction, tvAction, tvAmt, tvDetails,
          tvTxDate);
    }
    // Gives a name such as com.welbetor.foodcard:id/tvDetails, so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
