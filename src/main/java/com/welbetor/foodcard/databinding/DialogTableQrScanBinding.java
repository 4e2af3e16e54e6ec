/*
 * Binds the views of the dialog_table_qr_scan layout, whose root is a LinearLayout, into one
 * immutable object with a final field per view. inflate builds the tree, detached from any parent
 * unless asked to attach, then defers to bind. bind looks up the three buttons and three text
 * views by id in a fixed order. A binding is returned only when all six are found; otherwise bind
 * throws with the resource name of the first missing one.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class DialogTableQrScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final TextView tvOutlet;

  @NonNull
  public final TextView tvTableNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind after every view has been found.
   */
  private DialogTableQrScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCheck, @NonNull Button btnOrder, @NonNull TextView tvOutlet,
      @NonNull TextView tvTableNo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCheck = btnCheck;
    this.btnOrder = btnOrder;
    this.tvOutlet = tvOutlet;
    this.tvTableNo = tvTableNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTableQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTableQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the inflater as false so root stays the inflated LinearLayout rather
    // than parent.
    View root = inflater.inflate(R.layout.dialog_table_qr_scan, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTableQrScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order matters for the error: if btnCancel and btnCheck exist but btnOrder does not, id is
    // left as R.id.btnOrder and later views are never looked up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      Button btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.tvOutlet;
      TextView tvOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlet == null) {
        break missingId;
      }

      id = R.id.tvTableNo;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes this throw
      // ClassCastException.
      return new DialogTableQrScanBinding((LinearLayout) rootView, btnCancel, btnCheck, btnOrder,
          tvOutlet, tvTableNo, tvTitle);
    }
    // Converts the id kept from the failed lookup into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
