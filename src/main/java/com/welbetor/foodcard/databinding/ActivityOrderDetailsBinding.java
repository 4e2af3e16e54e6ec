/*
 * Binds the activity_order_details layout, a RelativeLayout root with three required children: a
 * FrameLayout, an ImageView and a RelativeLayout. inflate creates the layout and passes its root
 * to bind, which finds each child in order, throws naming the first missing one, and otherwise
 * builds an instance whose final fields keep references to that hierarchy.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final RelativeLayout layoutAppbar;

  /**
   * Private so that every instance comes from bind and holds children already checked for null.
   */
  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imgBG,
      @NonNull RelativeLayout layoutAppbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgBG = imgBG;
    this.layoutAppbar = layoutAppbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so bind receives the layout root rather than the parent,
    // while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, leaving id set to that view; a full pass returns
    // from inside it.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // imgBG is reached only if fragment_container was found, so the exception always names the
      // first absent view in this order.
      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      RelativeLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, since only the children
      // were checked.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, fragmentContainer, imgBG,
          layoutAppbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
