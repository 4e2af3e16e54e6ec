/*
 * Wraps a layout whose root is a single RadioButton: inflate creates it and bind stores it. There
 * are no child lookups, since the root is the only view.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbetor.foodcard.R;

public final class ButtonReservationBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ButtonReservationBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonReservationBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter, before the cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RadioButton or a subclass throws ClassCastException here.
    return new ButtonReservationBinding((RadioButton) rootView);
  }
}
