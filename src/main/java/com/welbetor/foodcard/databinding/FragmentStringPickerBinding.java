/*
 * Binds the fragment_string_picker layout: a LinearLayout root with a NumberPicker, pickerValue,
 * and two TextViews, tvCancel and tvOK. inflate creates the tree and passes it to bind. bind
 * resolves the three children by ID in order and builds the binding only when all are present. If
 * any is absent, it throws NullPointerException naming the first missing ID.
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

public final class FragmentStringPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker pickerValue;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  private FragmentStringPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerValue, @NonNull TextView tvCancel, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.pickerValue = pickerValue;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStringPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStringPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root, and the view is added by hand when
    // requested.
    View root = inflater.inflate(R.layout.fragment_string_picker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStringPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Order matters only for the error: with pickerValue and tvOK both missing, pickerValue is
      // named.
      id = R.id.pickerValue;
      NumberPicker pickerValue = ViewBindings.findChildViewById(rootView, id);
      if (pickerValue == null) {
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

      // Throws ClassCastException unless the root is a LinearLayout.
      return new FragmentStringPickerBinding((LinearLayout) rootView, pickerValue, tvCancel, tvOK);
    }
    // getResourceName gives the full package:id/name form of the ID that failed, which becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
