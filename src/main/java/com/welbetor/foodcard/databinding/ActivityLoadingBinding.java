/*
 * Binds the loading screen layout: an icon, a version text and a welcome text under a
 * RelativeLayout root. inflate builds R.layout.activity_loading, and bind looks the three IDs up
 * in that order. bind returns the holder only when all three are present, and otherwise throws
 * with the first absent ID's resource name.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoadingIcon;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView welcome;

  private ActivityLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoadingIcon, @NonNull TextView tvVersion, @NonNull TextView welcome) {
    this.rootView = rootView;
    this.ivLoadingIcon = ivLoadingIcon;
    this.tvVersion = tvVersion;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with parent's layout params but not attached. addView below attaches it
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checked first, so when several views are missing the message names ivLoadingIcon.
      id = R.id.ivLoadingIcon;
      ImageView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      // The lookup casts to TextView, so a view of an unrelated class under this ID throws
      // ClassCastException rather than the missing-ID error.
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // The root cast is deferred until all three children are found, so a wrong root type
      // surfaces only after the lookups succeed.
      return new ActivityLoadingBinding((RelativeLayout) rootView, ivLoadingIcon, tvVersion,
          welcome);
    }
    // Example: a layout without welcome gives a name of the form package:id/welcome, which the
    // next line appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
