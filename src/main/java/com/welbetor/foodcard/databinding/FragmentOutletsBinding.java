/*
 * Holds the single FrameLayout child frameOutlet of the fragment_outlets layout, plus the
 * FrameLayout root. inflate builds the tree from that layout and passes the root to bind, which
 * either returns a binding or throws when frameOutlet is absent.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentOutletsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameOutlet;

  private FragmentOutletsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameOutlet) {
    this.rootView = rootView;
    this.frameOutlet = frameOutlet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutletsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outlets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutletsBinding bind(@NonNull View rootView) {
    // With one required view, no labelled block is needed: a null result throws at once, naming
    // frameOutlet. Note that the root and this child are both FrameLayouts, but the root itself is
    // never matched, since only its descendants are searched.
    FrameLayout frameOutlet = ViewBindings.findChildViewById(rootView, R.id.frameOutlet);
    if (frameOutlet == null) {
      String missingId = rootView.getResources().getResourceName(R.id.frameOutlet);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentOutletsBinding((FrameLayout) rootView, frameOutlet);
  }
}
