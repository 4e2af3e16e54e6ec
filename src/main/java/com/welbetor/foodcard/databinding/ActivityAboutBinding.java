/*
 * Binds the about screen's layout to typed view fields. inflate builds the tree from
 * R.layout.activity_about and hands it to bind. bind casts the root, resolves each required child
 * by ID and builds one immutable holder. The included app bar is not stored as a raw view but
 * wrapped by ActivityAppbarBinding.bind, so its own children are checked in the same pass.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final RelativeLayout layoutWebInfo;

  /**
   * Nested binding for the included app bar, so its views are reached through this object's fields
   * and are not looked up again here.
   */
  @NonNull
  public final ActivityAppbarBinding layoutbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final WebView wvAbout;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutWebInfo, @NonNull ActivityAppbarBinding layoutbar,
      @NonNull ProgressBar pbLoading, @NonNull WebView wvAbout) {
    this.rootView = rootView;
    this.layoutWebInfo = layoutWebInfo;
    this.layoutbar = layoutbar;
    this.pbLoading = pbLoading;
    this.wvAbout = wvAbout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching happens on the next lines, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported by its ID.
    RelativeLayout layoutWebInfo = (RelativeLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException instead of the missing-ID message.
    int id;
    missingId: {
      id = R.id.layoutbar;
      View layoutbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutbar == null) {
        break missingId;
      }
      // A missing view inside the included bar throws from ActivityAppbarBinding.bind with that
      // bar child's ID in the message, before pbLoading or wvAbout are checked.
      ActivityAppbarBinding binding_layoutbar = ActivityAppbarBinding.bind(layoutbar);

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.wvAbout;
      WebView wvAbout = ViewBindings.findChildViewById(rootView, id);
      if (wvAbout == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, layoutWebInfo, binding_layoutbar,
          pbLoading, wvAbout);
    }
    // getResourceName returns the full name in the form package:id/entry. For an absent wvAbout
    // the message ends with ":id/wvAbout" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
