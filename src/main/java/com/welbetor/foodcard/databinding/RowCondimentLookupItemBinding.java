/*
 * Binds the row_condiment_lookup_item layout, rooted in a LinearLayout, to typed references for
 * eleven descendant views, among them two buttons and a CheckedTextView. inflate inflates the
 * layout detached, optionally adds it to a parent, and hands the root to bind. bind looks up every
 * view by id in a fixed order and throws a NullPointerException naming the first missing one. When
 * all are present, the private constructor stores them in final fields, and getRoot returns the
 * root for callers that add or reuse the row.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowCondimentLookupItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field refers to a view found below this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCondimentQty;

  @NonNull
  public final Button btnDeductCondimentQty;

  @NonNull
  public final CheckedTextView chkItem;

  @NonNull
  public final RelativeLayout layoutCondimentLookupItem;

  @NonNull
  public final LinearLayout layoutCondimentLookupItemScroll;

  @NonNull
  public final RelativeLayout layoutCondimentQty;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSoldout;

  /**
   * Private, so instances come only from bind, which has checked each view is non-null; the
   * constructor just stores them.
   */
  private RowCondimentLookupItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddCondimentQty, @NonNull Button btnDeductCondimentQty,
      @NonNull CheckedTextView chkItem, @NonNull RelativeLayout layoutCondimentLookupItem,
      @NonNull LinearLayout layoutCondimentLookupItemScroll,
      @NonNull RelativeLayout layoutCondimentQty, @NonNull RelativeLayout layoutName,
      @NonNull TextView tvBlank, @NonNull TextView tvName, @NonNull TextView tvQty,
      @NonNull TextView tvSoldout) {
    this.rootView = rootView;
    this.btnAddCondimentQty = btnAddCondimentQty;
    this.btnDeductCondimentQty = btnDeductCondimentQty;
    this.chkItem = chkItem;
    this.layoutCondimentLookupItem = layoutCondimentLookupItem;
    this.layoutCondimentLookupItemScroll = layoutCondimentLookupItemScroll;
    this.layoutCondimentQty = layoutCondimentQty;
    this.layoutName = layoutName;
    this.tvBlank = tvBlank;
    this.tvName = tvName;
    this.tvQty = tvQty;
    this.tvSoldout = tvSoldout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCondimentLookupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row is inflated without parent layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCondimentLookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the row's root, which bind requires;
    // attaching, if asked, happens separately.
    View root = inflater.inflate(R.layout.row_condiment_lookup_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCondimentLookupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first null breaks out with id holding that view's id. If
    // btnAddCondimentQty and tvSoldout were both missing, the message would name
    // btnAddCondimentQty.
    missingId: {
      id = R.id.btnAddCondimentQty;
      // The assignment casts to Button, so a Button subclass with this id is accepted, while a
      // view of an unrelated class throws ClassCastException.
      Button btnAddCondimentQty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCondimentQty == null) {
        break missingId;
      }

      id = R.id.btnDeductCondimentQty;
      Button btnDeductCondimentQty = ViewBindings.findChildViewById(rootView, id);
      if (btnDeductCondimentQty == null) {
        break missingId;
      }

      id = R.id.chkItem;
      // CheckedTextView is a TextView subclass, so a plain TextView with this id would fail the
      // cast with ClassCastException.
      CheckedTextView chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      id = R.id.layout_condiment_lookup_item;
      RelativeLayout layoutCondimentLookupItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondimentLookupItem == null) {
        break missingId;
      }

      id = R.id.layout_condiment_lookup_item_scroll;
      LinearLayout layoutCondimentLookupItemScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondimentLookupItemScroll == null) {
        break missingId;
      }

      id = R.id.layoutCondimentQty;
      RelativeLayout layoutCondimentQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondimentQty == null) {
        break missingId;
      }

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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached only after all eleven lookups succeeded; the root cast throws ClassCastException
      // if bind was given a view that is not a LinearLayout.
      return new RowCondimentLookupItemBinding((LinearLayout) rootView, btnAddCondimentQty,
          btnDeductCondimentQty, chkItem, layoutCondimentLookupItem,
          layoutCondimentLookupItemScroll, layoutCondimentQty, layoutName, tvBlank, tvName, tvQty,
          tvSoldout);
    }
    // Converts the id to its resource name so the exception identifies the view, for example
    // "com.welbetor.foodcard:id/tvSoldout".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns a fully built binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
