/*
 * Binds the row_condiment_lookup layout, rooted in a LinearLayout, to typed references for ten
 * descendant views. Each inflate call inflates the layout detached, adds it to the given parent if
 * asked, then passes the root to bind. bind looks the views up one by one inside a labeled block
 * and builds the object through the private constructor once all are found. Otherwise it throws a
 * NullPointerException naming the first absent id. Instances hold only final references, so they
 * keep no state beyond the view tree.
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

public final class RowCondimentLookupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the public fields are views found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowExpandImageview;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutCondimentCollapsed;

  @NonNull
  public final RelativeLayout layoutCondimentLookup;

  @NonNull
  public final LinearLayout layoutCondimentLookupScroll;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvCriteriaOption;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSequence;

  /**
   * Private, so bind is the only path in, and it passes no nulls; the constructor only stores the
   * references.
   */
  private RowCondimentLookupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowExpandImageview, @NonNull ImageView ivStatus,
      @NonNull LinearLayout layoutCondimentCollapsed, @NonNull RelativeLayout layoutCondimentLookup,
      @NonNull LinearLayout layoutCondimentLookupScroll, @NonNull RelativeLayout layoutName,
      @NonNull TextView tvBlank, @NonNull TextView tvCriteriaOption, @NonNull TextView tvName,
      @NonNull TextView tvSequence) {
    this.rootView = rootView;
    this.arrowExpandImageview = arrowExpandImageview;
    this.ivStatus = ivStatus;
    this.layoutCondimentCollapsed = layoutCondimentCollapsed;
    this.layoutCondimentLookup = layoutCondimentLookup;
    this.layoutCondimentLookupScroll = layoutCondimentLookupScroll;
    this.layoutName = layoutName;
    this.tvBlank = tvBlank;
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
  public static RowCondimentLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCondimentLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row's root itself; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.row_condiment_lookup, parent, false);
    // Needs a non-null parent when attachToParent is true, and the row is added before bind checks
    // its views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCondimentLookupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search stops at the first null lookup. If layout_condiment_lookup and tvSequence were
    // both missing, id would end as layout_condiment_lookup, because it is checked earlier.
    missingId: {
      id = R.id.arrow_expand_imageview;
      // The assignment casts to ImageView, so a view with this id of another class throws
      // ClassCastException rather than giving null.
      ImageView arrowExpandImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowExpandImageview == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_condiment_collapsed;
      LinearLayout layoutCondimentCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondimentCollapsed == null) {
        break missingId;
      }

      id = R.id.layout_condiment_lookup;
      RelativeLayout layoutCondimentLookup = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondimentLookup == null) {
        break missingId;
      }

      id = R.id.layout_condiment_lookup_scroll;
      LinearLayout layoutCondimentLookupScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondimentLookupScroll == null) {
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

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new RowCondimentLookupBinding((LinearLayout) rootView, arrowExpandImageview, ivStatus,
          layoutCondimentCollapsed, layoutCondimentLookup, layoutCondimentLookupScroll, layoutName,
          tvBlank, tvCriteriaOption, tvName, tvSequence);
    }
    // Only reached after a failed lookup. The message carries the resource name, for example
    // "com.welbetor.foodcard:id/tvSequence".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
