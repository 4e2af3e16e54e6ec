/*
 * Gives typed references to the views of the fragment_date_picker layout: two NumberPicker fields,
 * pickerDay and pickerMonth, and two text views, tvCancel and tvOK. inflate creates the layout and
 * hands its root to bind. bind finds all four children by id in order and throws naming the first
 * missing one; otherwise it builds the instance.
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

/**
 * The root is a LinearLayout, enforced by the cast in bind.
 */
public final class FragmentDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker pickerDay;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  private FragmentDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerDay, @NonNull NumberPicker pickerMonth,
      @NonNull TextView tvCancel, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root reaches bind; a true attachToParent requires a
    // non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still naming the view that was absent; for example, a
    // missing pickerMonth is reported even if tvOK is also absent, since it is checked first.
    missingId: {
      id = R.id.pickerDay;
      NumberPicker pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.pickerMonth;
      NumberPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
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

      return new FragmentDatePickerBinding((LinearLayout) rootView, pickerDay, pickerMonth,
          tvCancel, tvOK);
    }
    // getResourceName makes the failed id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
