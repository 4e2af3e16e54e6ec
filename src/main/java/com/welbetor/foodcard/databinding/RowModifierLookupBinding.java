/*
 * Binds the row_modifier_lookup layout. An inflate overload builds the tree, and bind resolves
 * eleven required children, checks each for null and then hands them with the LinearLayout root to
 * the private constructor. The result exposes the lookup's header views together with its
 * collapsed and scrolling LinearLayouts. Fields are final, so the binding refers to one view tree
 * for its whole life.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowModifierLookupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks this field up as R.id.arrow_expand_imageview. Field names here are camelCase while
   * several IDs are snake_case, so search the layout by the ID form.
   */
  @NonNull
  public final ImageView arrowExpandImageview;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Also looked up under a snake_case ID, layout_modifier_collapsed. The view carrying it must be
   * a LinearLayout for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutModifierCollapsed;

  @NonNull
  public final RelativeLayout layoutModifierLookup;

  /**
   * Looked up as R.id.layout_modifier_lookup_scroll.
   */
  @NonNull
  public final LinearLayout layoutModifierLookupScroll;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final TextView tvBlank;

  /**
   * Distinct from tvBlank: each is looked up under its own ID, and both must exist.
   */
  @NonNull
  public final TextView tvBlank2;

  @NonNull
  public final TextView tvCriteriaOption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSequence;

  private RowModifierLookupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowExpandImageview, @NonNull ImageView ivStatus,
      @NonNull LinearLayout layoutModifierCollapsed,
      @NonNull RelativeLayout layoutModifierLookup,
      @NonNull LinearLayout layoutModifierLookupScroll, @NonNull RelativeLayout layoutName,
      @NonNull TextView tvBlank, @NonNull TextView tvBlank2, @NonNull TextView tvCriteriaOption,
      @NonNull TextView tvName, @NonNull TextView tvSequence) {
    this.rootView = rootView;
    this.arrowExpandImageview = arrowExpandImageview;
    this.ivStatus = ivStatus;
    this.layoutModifierCollapsed = layoutModifierCollapsed;
    this.layoutModifierLookup = layoutModifierLookup;
    this.layoutModifierLookupScroll = layoutModifierLookupScroll;
    this.layoutName = layoutName;
    this.tvBlank = tvBlank;
    this.tvBlank2 = tvBlank2;
    this.tvCriteriaOption = tvCriteriaOption;
    this.tvName = tvName;
    this.tvSequence = tvSequence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowModifierLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes get no layout parameters until the view
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView runs only for attachToParent true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static RowModifierLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_modifier_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eleven children in field order, recording each ID before its lookup. rootView
   * must be a LinearLayout, or the closing cast throws ClassCastException.
   */
  @NonNull
  public static RowModifierLookupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Any break exits here with id naming the first view that was not found; a complete pass ends
    // in the return instead.
    missingId: {
      id = R.id.arrow_expand_imageview;
      ImageView arrowExpandImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowExpandImageview == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_modifier_collapsed;
      // The generic lookup returns whatever view has this ID. A view of another class fails with
      // ClassCastException on assignment instead of reaching the null check.
      LinearLayout layoutModifierCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifierCollapsed == null) {
        break missingId;
      }

      id = R.id.layout_modifier_lookup;
      RelativeLayout layoutModifierLookup = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifierLookup == null) {
        break missingId;
      }

      id = R.id.layout_modifier_lookup_scroll;
      LinearLayout layoutModifierLookupScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifierLookupScroll == null) {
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

      id = R.id.tvBlank2;
      TextView tvBlank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank2 == null) {
        break missingId;
      }

      id = R.id.tvCriteriaOption;
      TextView tvCriteriaOption = ViewBindings.findChildViewById(rootView, id);
      if (tvCriteriaOption == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSequence;
      TextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter order, which matches the field order.
      return new RowModifierLookupBinding((LinearLayout) rootView, arrowExpandImageview, ivStatus,
          layoutModifierCollapsed, layoutModifierLookup, layoutModifierLookupScroll, layoutName,
          tvBlank, tvBlank2, tvCriteriaOption, tvName, tvSequence);
    }
    // Turns the failed ID into its package:type/entry name. An unknown ID makes getResourceName
    // throw Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
