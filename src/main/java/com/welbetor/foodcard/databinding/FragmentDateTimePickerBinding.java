/*
 * Wraps the view tree of R.layout.fragment_date_time_picker in an object with typed references to
 * its root LinearLayout, four NumberPicker children and two TextView children. The inflate
 * overloads build the tree and pass it to bind, which can also take a tree inflated elsewhere.
 * bind finds every child before it calls the private constructor, so an instance never holds a
 * null view.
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

public final class FragmentDateTimePickerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker pickerAMPM;

  @NonNull
  public final NumberPicker pickerDate;

  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final NumberPicker pickerMin;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  private FragmentDateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerAMPM, @NonNull NumberPicker pickerDate,
      @NonNull NumberPicker pickerHour, @NonNull NumberPicker pickerMin,
      @NonNull TextView tvCancel, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.pickerAMPM = pickerAMPM;
    this.pickerDate = pickerDate;
    this.pickerHour = pickerHour;
    this.pickerMin = pickerMin;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so root is the layout's own root view
    // while parent still supplies layout params. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateTimePickerBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order. If pickerHour and tvOK are both absent, the error reports pickerHour.
    missingId: {
      id = R.id.pickerAMPM;
      NumberPicker pickerAMPM = ViewBindings.findChildViewById(rootView, id);
      if (pickerAMPM == null) {
        break missingId;
      }

      id = R.id.pickerDate;
      NumberPicker pickerDate = ViewBindings.findChildViewById(rootView, id);
      if (pickerDate == null) {
        break missingId;
      }

      id = R.id.pickerHour;
      NumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.pickerMin;
      NumberPicker pickerMin = ViewBindings.findChildViewById(rootView, id);
      if (pickerMin == null) {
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

      // A root that is not a LinearLayout fails here with ClassCastException instead.
      return new FragmentDateTimePickerBinding((LinearLayout) rootView, pickerAMPM, pickerDate,
          pickerHour, pickerMin, tvCancel, tvOK);
    }
    // getResourceName yields a full name such as com.welbetor.foodcard:id/tvOK for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
