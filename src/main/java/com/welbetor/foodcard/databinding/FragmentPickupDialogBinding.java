/*
 * Holds direct references to the twelve required views of the fragment_pickup_dialog layout, plus
 * its RelativeLayout root. inflate builds the tree from that layout and hands its root to bind.
 * bind looks each child up by id in a fixed order, from btnClose to viewLine1, and calls the
 * private constructor only when all are present. Otherwise it throws NullPointerException naming
 * the first id not found. The root must be a RelativeLayout because bind casts it.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentPickupDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the R.id of the same name. All are assigned once
   * and are never null, because only bind creates instances and it checks every lookup first.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivOutlet;

  @NonNull
  public final RelativeLayout layoutOutlet;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView toolbartext;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvOutlet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  /**
   * Private so that bind, with its checks, is the sole route to an instance.
   */
  private FragmentPickupDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnConfirm, @NonNull ImageView ivArea, @NonNull ImageView ivOutlet,
      @NonNull RelativeLayout layoutOutlet, @NonNull RelativeLayout layoutTitle,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextView toolbartext,
      @NonNull TextView tvArea, @NonNull TextView tvOutlet, @NonNull TextView tvTitle,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.ivArea = ivArea;
    this.ivOutlet = ivOutlet;
    this.layoutOutlet = layoutOutlet;
    this.layoutTitle = layoutTitle;
    this.layoutToolbar = layoutToolbar;
    this.toolbartext = toolbartext;
    this.tvArea = tvArea;
    this.tvOutlet = tvOutlet;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's RelativeLayout and not parent. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_pickup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each failed lookup breaks out with id still set to the id that was just tried, so the code
    // after the block can name it.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivArea;
      ImageView ivArea = ViewBindings.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.ivOutlet;
      ImageView ivOutlet = ViewBindings.findChildViewById(rootView, id);
      if (ivOutlet == null) {
        break missingId;
      }

      id = R.id.layoutOutlet;
      RelativeLayout layoutOutlet = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutlet == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // toolbartext is matched by its exact id name, so renaming that id in the layout makes this
      // lookup fail.
      id = R.id.toolbartext;
      TextView toolbartext = ViewBindings.findChildViewById(rootView, id);
      if (toolbartext == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvOutlet;
      TextView tvOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // All twelve lookups succeeded. A root that is not a RelativeLayout fails at this cast with
      // ClassCastException.
      return new FragmentPickupDialogBinding((RelativeLayout) rootView, btnClose, btnConfirm,
          ivArea, ivOutlet, layoutOutlet, layoutTitle, layoutToolbar, toolbartext, tvArea, tvOutlet,
          tvTitle, viewLine1);
    }
    // Only the first absent id is reported. If ivOutlet and tvTitle were both missing, the lookups
    // would stop at ivOutlet, after btnClose, btnConfirm and ivArea, and the message would name
    // ivOutlet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
