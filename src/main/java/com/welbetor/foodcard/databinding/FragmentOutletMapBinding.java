/*
 * Holds direct references to the map and tabs views of the fragment_outlet_map layout, plus its
 * LinearLayout root. inflate builds the tree from that layout and passes the root to bind. bind
 * requires both children and reports the first one absent by throwing NullPointerException.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.R;

public final class FragmentOutletMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView map;

  @NonNull
  public final TabLayout tabs;

  private FragmentOutletMapBinding(@NonNull LinearLayout rootView, @NonNull MapView map,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.map = map;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutletMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutletMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_outlet_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutletMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.map;
      // The MapView is only found here. Nothing in this class forwards lifecycle calls to it, so
      // the caller has to do that for the map to render.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Both lookups passed. Casting the root to LinearLayout is the last check and throws
      // ClassCastException for another root type.
      return new FragmentOutletMapBinding((LinearLayout) rootView, map, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
