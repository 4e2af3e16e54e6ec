/*
 * Gives typed access to the views of the home_tab layout: a LinearLayout root with two image views
 * and one text view. Both inflate overloads inflate that layout and hand its root to bind, which
 * is the only caller of the private constructor, so every instance holds non-null views. bind
 * throws as soon as one child cannot be found.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView selecticon;

  @NonNull
  public final TextView textView;

  private HomeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView selecticon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.selecticon = selecticon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // from it without adding the view; adding happens below.
    View root = inflater.inflate(R.layout.home_tab, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.selecticon;
      ImageView selecticon = ViewBindings.findChildViewById(rootView, id);
      if (selecticon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new HomeTabBinding((LinearLayout) rootView, icon, selecticon, textView);
    }
    // id still holds the ID whose lookup failed, turned into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
