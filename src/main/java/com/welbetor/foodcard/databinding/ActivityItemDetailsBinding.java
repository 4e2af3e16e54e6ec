/*
 * Binds the item details screen, whose nineteen child views sit under a RelativeLayout root; one
 * of them is an AppBarLayout from the Material Components library. inflate builds
 * R.layout.activity_item_details and passes the tree to bind. bind looks each ID up in a fixed
 * order and either returns the fully filled holder or throws naming the first absent ID. All
 * fields are final and set once in the private constructor, so a binding never holds a partial set
 * of views.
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

import com.google.android.material.appbar.AppBarLayout;
import com.welbetor.foodcard.R;

public final class ActivityItemDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddItemQty;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final Button btnDeductItemQty;

  @NonNull
  public final Button btnReference;

  /**
   * The ID name imgBG also appears in the gift card binding. R.id holds one constant per name, but
   * each binding searches only under its own root, so the two lookups find different views.
   */
  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutQtyPanel;

  @NonNull
  public final RelativeLayout layoutSoldout;

  @NonNull
  public final RelativeLayout layoutToolbar;

  /**
   * Typed as LinearLayout, so the view carrying this ID must be a LinearLayout or a subclass,
   * whatever its name suggests.
   */
  @NonNull
  public final LinearLayout scrollListView;

  /**
   * A Button here, while ActivityAppbarBinding types its toolbarBack as ImageButton. Each lookup
   * is scoped to its own root, so the shared ID name resolves to a different view in each layout.
   */
  @NonNull
  public final Button toolbarBack;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvItemQty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvSoldout;

  private ActivityItemDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddItemQty, @NonNull Button btnAddToCart, @NonNull Button btnDeductItemQty,
      @NonNull Button btnReference, @NonNull ImageView imgBG, @NonNull ImageView imgItem,
      @NonNull AppBarLayout layoutAppbar, @NonNull RelativeLayout layoutButton,
      @NonNull RelativeLayout layoutItem, @NonNull RelativeLayout layoutQtyPanel,
      @NonNull RelativeLayout layoutSoldout, @NonNull RelativeLayout layoutToolbar,
      @NonNull LinearLayout scrollListView, @NonNull Button toolbarBack, @NonNull TextView tvDescription,
      @NonNull TextView tvItemQty, @NonNull TextView tvName, @NonNull TextView tvNetAmount,
      @NonNull TextView tvSoldout) {
    this.rootView = rootView;
    this.btnAddItemQty = btnAddItemQty;
    this.btnAddToCart = btnAddToCart;
    this.btnDeductItemQty = btnDeductItemQty;
    this.btnReference = btnReference;
    this.imgBG = imgBG;
    this.imgItem = imgItem;
    this.layoutAppbar = layoutAppbar;
    this.layoutButton = layoutButton;
    this.layoutItem = layoutItem;
    this.layoutQtyPanel = layoutQtyPanel;
    this.layoutSoldout = layoutSoldout;
    this.layoutToolbar = layoutToolbar;
    this.scrollListView = scrollListView;
    this.toolbarBack = toolbarBack;
    this.tvDescription = tvDescription;
    this.tvItemQty = tvItemQty;
    this.tvName = tvName;
    this.tvNetAmount = tvNetAmount;
    this.tvSoldout = tvSoldout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params without being attached. The addView below does the
    // attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDetailsBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup below follows one pattern. It stores the ID in id, searches the root's
    // descendants but not the root itself, casts to the declared type, and breaks on null so that
    // id names the failure.
    missingId: {
      id = R.id.btnAddItemQty;
      Button btnAddItemQty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItemQty == null) {
        break missingId;
      }

      id = R.id.btnAddToCart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnDeductItemQty;
      Button btnDeductItemQty = ViewBindings.findChildViewById(rootView, id);
      if (btnDeductItemQty == null) {
        break missingId;
      }

      id = R.id.btnReference;
      Button btnReference = ViewBindings.findChildViewById(rootView, id);
      if (btnReference == null) {
        break missingId;
      }

      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      // The generic lookup casts to the Material AppBarLayout, so a plain view carrying this ID
      // throws ClassCastException instead of reporting a missing ID.
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.layoutQtyPanel;
      RelativeLayout layoutQtyPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutQtyPanel == null) {
        break missingId;
      }

      id = R.id.layoutSoldout;
      RelativeLayout layoutSoldout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoldout == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.scrollListView;
      LinearLayout scrollListView = ViewBindings.findChildViewById(rootView, id);
      if (scrollListView == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      Button toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvItemQty;
      TextView tvItemQty = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQty == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvSoldout;
      TextView tvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldout == null) {
        break missingId;
      }

      // Reached only with all nineteen views found. The root is cast to RelativeLayout here, after
      // the lookups, so a missing child is reported before a wrong root type would be.
      return new ActivityItemDetailsBinding((RelativeLayout) rootView, btnAddItemQty, btnAddToCart,
          btnDeductItemQty, btnReference, imgBG, imgItem, layoutAppbar, layoutButton, layoutItem,
          layoutQtyPanel, layoutSoldout, layoutToolbar, scrollListView, toolbarBack, tvDescription,
          tvItemQty, tvName, tvNetAmount, tvSoldout);
    }
    // Example: if both tvNetAmount and tvSoldout are absent, the break happens at tvNetAmount
    // because it is checked first. The message ends in ":id/tvNetAmount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
