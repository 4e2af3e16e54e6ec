/*
 * Wraps one inflated row_menu_item layout and exposes its thirteen required child views as final
 * fields, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind can also be called directly on a view inflated elsewhere. It
 * resolves every child by ID in a fixed order and creates the instance through the private
 * constructor. Each field is assigned once, so a binding stays tied to the single view tree it was
 * made from.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowMenuItemBinding implements ViewBinding {
  /**
   * The cast at the end of bind fixes this type, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final ImageView imgQty;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutQty;

  @NonNull
  public final RelativeLayout layoutSoldout;

  @NonNull
  public final RelativeLayout layoutTitleBlank;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSoldout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every child has been found non-null.
   */
  private RowMenuItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddItem,
      @NonNull ImageView imgItem, @NonNull ImageView imgQty, @NonNull RelativeLayout layoutControl,
      @NonNull LinearLayout layoutItem, @NonNull RelativeLayout layoutQty,
      @NonNull RelativeLayout layoutSoldout, @NonNull RelativeLayout layoutTitleBlank,
      @NonNull TextView tvDescription, @NonNull TextView tvNetAmount, @NonNull TextView tvQty,
      @NonNull TextView tvSoldout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.imgItem = imgItem;
    this.imgQty = imgQty;
    this.layoutControl = layoutControl;
    this.layoutItem = layoutItem;
    this.layoutQty = layoutQty;
    this.layoutSoldout = layoutSoldout;
    this.layoutTitleBlank = layoutTitleBlank;
    this.tvDescription = tvDescription;
    this.tvNetAmount = tvNetAmount;
    this.tvQty = tvQty;
    this.tvSoldout = tvSoldout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout parameters for the root. The root's
   * layout_ attributes are therefore not applied until the view is added to a container.
   */
  @NonNull
  public static RowMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets matching layout parameters; attachToRoot
   * is always false, and attaching happens here via addView. attachToParent true needs a non-null
   * parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static RowMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the ID is stored in id, so that leaving the labelled block early keeps the
   * ID of the view that was not found. rootView must be a LinearLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static RowMenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each break skips the return and lands on the error path below; the block cannot finish
    // normally because it ends in return.
    missingId: {
      id = R.id.btnAddItem;
      // findChildViewById is generic, so a view with this ID that is not a Button fails with
      // ClassCastException at this assignment rather than returning null.
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.imgQty;
      ImageView imgQty = ViewBindings.findChildViewById(rootView, id);
      if (imgQty == null) {
        break missingId;
      }

      id = R.id.layoutControl;
      RelativeLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutQty;
      RelativeLayout layoutQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutQty == null) {
        break missingId;
      }

      id = R.id.layoutSoldout;
      RelativeLayout layoutSoldout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoldout == null) {
        break missingId;
      }

      id = R.id.layoutTitleBlank;
      RelativeLayout layoutTitleBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBlank == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = ViewBindings.findChildViewById(rootView, id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSoldout;
      TextView tvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; argument order must match the
      // constructor's parameter order.
      return new RowMenuItemBinding((LinearLayout) rootView, btnAddItem, imgItem, imgQty,
          layoutControl, layoutItem, layoutQty, layoutSoldout, layoutTitleBlank, tvDescription,
          tvNetAmount, tvQty, tvSoldout, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing tvQty is
    // reported by a name ending in id/tvQty. An ID unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
