/*
 * Binds the row_modifier_lookup_item layout, one selectable entry under a lookup. An inflate
 * overload builds the view tree, and bind looks up eight required children, including a
 * CheckedTextView and a sold-out label. It stops on the first absent one, or wraps them all with
 * the LinearLayout root through the private constructor. Every field is final and set once per
 * binding.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class RowModifierLookupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CheckedTextView, so the view carrying R.id.chkItem must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final CheckedTextView chkItem;

  /**
   * bind looks this up under the snake_case ID layout_modifier_lookup_item, not the field's
   * camelCase name.
   */
  @NonNull
  public final RelativeLayout layoutModifierLookupItem;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvBlank2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSequence;

  @NonNull
  public final TextView tvSoldout;

  private RowModifierLookupItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView chkItem, @NonNull RelativeLayout layoutModifierLookupItem,
      @NonNull RelativeLayout layoutName, @NonNull TextView tvBlank, @NonNull TextView tvBlank2,
      @NonNull TextView tvName, @NonNull TextView tvSequence, @NonNull TextView tvSoldout) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.layoutModifierLookupItem = layoutModifierLookupItem;
    this.layoutName = layoutName;
    this.tvBlank = tvBlank;
    this.tvBlank2 = tvBlank2;
    this.tvName = tvName;
    this.tvSequence = tvSequence;
    this.tvSoldout = tvSoldout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowModifierLookupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout parameters until the row
    // is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but never attached by the inflater. addView is called only
   * for attachToParent true, which requires a non-null parent.
   */
  @NonNull
  public static RowModifierLookupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_modifier_lookup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks chkItem first and tvSoldout last, storing each ID before its lookup. If only tvSoldout
   * is missing, all seven earlier lookups succeed and the error names tvSoldout.
   */
  @NonNull
  public static RowModifierLookupItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Leaving by break skips the return below and keeps the failed ID in id.
    missingId: {
      id = R.id.chkItem;
      CheckedTextView chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      id = R.id.layout_modifier_lookup_item;
      RelativeLayout layoutModifierLookupItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifierLookupItem == null) {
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

      id = R.id.tvSoldout;
      TextView tvSoldout = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another top-level type throws ClassCastException
      // here.
      return new RowModifierLookupItemBinding((LinearLayout) rootView, chkItem,
          layoutModifierLookupItem, layoutName, tvBlank, tvBlank2, tvName, tvSequence, tvSoldout);
    }
    // The message uses the resource name of the failed ID, not its number. getResourceName throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
