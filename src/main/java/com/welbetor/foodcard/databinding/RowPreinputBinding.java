/*
 * Gives typed access to the row_preinput layout: a LinearLayout root with an ImageView btnQRCode,
 * two LinearLayout containers named layoutContent and layoutMenu, and two text views, tvDatetime
 * and tvTitle. inflate creates the tree and passes the root to bind. bind finds the five children
 * by id in declaration order and builds the holder only when all of them exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class RowPreinputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView; if the element with this id has another type, the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ImageView btnQRCode;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private RowPreinputBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnQRCode,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutMenu,
      @NonNull TextView tvDatetime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnQRCode = btnQRCode;
    this.layoutContent = layoutContent;
    this.layoutMenu = layoutMenu;
    this.tvDatetime = tvDatetime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPreinputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPreinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row root. When attaching is requested, the
    // row is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_preinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPreinputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked first, so a layout missing both btnQRCode and tvTitle reports btnQRCode.
      id = R.id.btnQRCode;
      ImageView btnQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the top element of row_preinput to be a LinearLayout.
      return new RowPreinputBinding((LinearLayout) rootView, btnQRCode, layoutContent, layoutMenu,
          tvDatetime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
