/*
 * Binds the two views of the fragment_coupon_details2 layout, a close Button and a RecyclerView,
 * beneath a RelativeLayout root. inflate produces the tree, and bind resolves both views by id,
 * btnClose first, throwing with the name of whichever is absent.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentCouponDetails2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Only the RecyclerView reference is held here; no layout manager or adapter is set by this
   * class.
   */
  @NonNull
  public final RecyclerView list;

  private FragmentCouponDetails2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own RelativeLayout; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupon_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetails2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If btnClose is missing, id stays R.id.btnClose and list is never looked up; if only list is
    // missing, the error names list.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the root to be a RelativeLayout.
      return new FragmentCouponDetails2Binding((RelativeLayout) rootView, btnClose, list);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
