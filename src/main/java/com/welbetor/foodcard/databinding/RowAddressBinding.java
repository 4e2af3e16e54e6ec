/*
 * Binds a LinearLayout row to three buttons and two text views. inflate creates the row and bind
 * resolves each child by ID in the order default, delete, update, address, index. bind stops at
 * the first child that is absent and throws a NullPointerException that names it. Because the
 * constructor is private and only bind calls it, every field of a returned holder is non-null.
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

public final class RowAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIndex;

  /**
   * The three Buttons and the two TextViews share types, so swapping two arguments at the call in
   * bind would still compile but would bind the wrong views.
   */
  private RowAddressBinding(@NonNull LinearLayout rootView, @NonNull Button btnDefault,
      @NonNull Button btnDelete, @NonNull Button btnUpdate, @NonNull TextView tvAddress,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.tvAddress = tvAddress;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the row itself. The addView that follows needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAddressBinding bind(@NonNull View rootView) {
    // Example: if only tvIndex is missing, the four earlier lookups succeed, id ends as
    // R.id.tvIndex, and the exception names that ID.
    int id;
    missingId: {
      id = R.id.btnDefault;
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed, so a missing child
      // is always reported ahead of a wrong root type.
      return new RowAddressBinding((LinearLayout) rootView, btnDefault, btnDelete, btnUpdate,
          tvAddress, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
