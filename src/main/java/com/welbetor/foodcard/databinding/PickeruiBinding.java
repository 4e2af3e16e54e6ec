/*
 * Wraps a picker layout whose root RelativeLayout holds two line views and a PickerUIListView, and
 * exposes them as typed fields. Either inflate overload builds the view tree and passes it to
 * bind. bind checks that each required child exists and then builds the holder. bind can also be
 * called on its own for a tree that was inflated elsewhere.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;
import com.welbetor.uccontrol.PickerUI.picker.PickerUIListView;

public final class PickeruiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root view itself and not
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout hiddenPanel;

  @NonNull
  public final View pickerLineBottom;

  @NonNull
  public final View pickerLineTop;

  @NonNull
  public final PickerUIListView pickerUiListview;

  private PickeruiBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout hiddenPanel,
      @NonNull View pickerLineBottom, @NonNull View pickerLineTop,
      @NonNull PickerUIListView pickerUiListview) {
    this.rootView = rootView;
    this.hiddenPanel = hiddenPanel;
    this.pickerLineBottom = pickerLineBottom;
    this.pickerLineTop = pickerLineTop;
    this.pickerUiListview = pickerUiListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickeruiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickeruiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps root as the
    // inflated layout rather than the parent. parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pickerui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickeruiBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any missing child can be reported.
    RelativeLayout hiddenPanel = (RelativeLayout) rootView;

    // id holds the last ID that was tried, so after a break it names the first missing view and no
    // further lookups run.
    int id;
    missingId: {
      id = R.id.picker_line_bottom;
      View pickerLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (pickerLineBottom == null) {
        break missingId;
      }

      id = R.id.picker_line_top;
      View pickerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (pickerLineTop == null) {
        break missingId;
      }

      id = R.id.picker_ui_listview;
      PickerUIListView pickerUiListview = ViewBindings.findChildViewById(rootView, id);
      if (pickerUiListview == null) {
        break missingId;
      }

      return new PickeruiBinding((RelativeLayout) rootView, hiddenPanel, pickerLineBottom,
          pickerLineTop, pickerUiListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
