/*
 * Binds the fragment_title_picker layout: a LinearLayout root with a NumberPicker, pickerTitle,
 * and two TextViews, tvCancel and tvOK. Either inflate overload builds the tree and calls bind.
 * bind looks up each child by ID and stops at the first missing one, throwing NullPointerException
 * with its resource name. When all three are found, it builds the binding around them and the
 * root.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentTitlePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker pickerTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  private FragmentTitlePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerTitle, @NonNull TextView tvCancel, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.pickerTitle = pickerTitle;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitlePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitlePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_title_picker, parent, false);
    if (attachToParent) {
      // A null parent here makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitlePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // pickerTitle is checked first, so a layout lacking every child reports pickerTitle.
      id = R.id.pickerTitle;
      NumberPicker pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentTitlePickerBinding((LinearLayout) rootView, pickerTitle, tvCancel, tvOK);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
