/*
 * Wraps the row_foodcard layout, whose only view is a CircleImageView that serves as both the root
 * and profileImage. bind does no id lookup: it checks the view against null and casts it, so
 * getRoot and profileImage return the same object.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbetor.foodcard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowFoodcardBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView profileImage;

  private RowFoodcardBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView profileImage) {
    this.rootView = rootView;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFoodcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFoodcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_foodcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFoodcardBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would pass both casts and
    // the binding would hold null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same reference as the root; the cast throws ClassCastException if the layout's top view is
    // not a CircleImageView.
    CircleImageView profileImage = (CircleImageView) rootView;

    return new RowFoodcardBinding((CircleImageView) rootView, profileImage);
  }
}
