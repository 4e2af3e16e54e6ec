/*
 * Inflates the fragment_memberscheme_details layout and binds thirteen of its views under a
 * RelativeLayout root: two Buttons, three ImageViews, one LinearLayout, one RelativeLayout and six
 * TextViews. The inflate overloads hand the new root to bind, which checks each id in order and
 * fails fast on the first absent view. Only bind calls the private constructor, so every public
 * field of a returned instance is non-null.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMemberschemeDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  /**
   * layoutRedeem is a LinearLayout while layoutRedeemControl is a RelativeLayout; a view of
   * another class under either id fails its assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutRedeem;

  @NonNull
  public final RelativeLayout layoutRedeemControl;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvRequirePoint;

  @NonNull
  public final TextView tvTC;

  @NonNull
  public final TextView tvTCTitle;

  /**
   * Parameters are positional, with six TextViews and three ImageViews side by side, so reordering
   * arguments in bind's call compiles but binds fields to the wrong views.
   */
  private FragmentMemberschemeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnRedeem, @NonNull ImageView img,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull LinearLayout layoutRedeem,
      @NonNull RelativeLayout layoutRedeemControl, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvName, @NonNull TextView tvPromotion, @NonNull TextView tvRequirePoint,
      @NonNull TextView tvTC, @NonNull TextView tvTCTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRedeem = btnRedeem;
    this.img = img;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.layoutRedeem = layoutRedeem;
    this.layoutRedeemControl = layoutRedeemControl;
    this.tvExpiryDate = tvExpiryDate;
    this.tvName = tvName;
    this.tvPromotion = tvPromotion;
    this.tvRequirePoint = tvRequirePoint;
    this.tvTC = tvTC;
    this.tvTCTitle = tvTCTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberschemeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberschemeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_memberscheme_details, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberschemeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so on break it holds the missing view's id and all later
    // lookups are skipped; if only tvPromotion is absent, the message names tvPromotion and
    // tvRequirePoint, tvTC and tvTCTitle are never looked up.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.layoutRedeem;
      LinearLayout layoutRedeem = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeem == null) {
        break missingId;
      }

      id = R.id.layoutRedeemControl;
      RelativeLayout layoutRedeemControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedeemControl == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvRequirePoint;
      TextView tvRequirePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirePoint == null) {
        break missingId;
      }

      id = R.id.tvTC;
      TextView tvTC = ViewBindings.findChildViewById(rootView, id);
      if (tvTC == null) {
        break missingId;
      }

      id = R.id.tvTCTitle;
      TextView tvTCTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTCTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root class throws ClassCastException here
      // after all thirteen lookups pass.
      return new FragmentMemberschemeDetailsBinding((RelativeLayout) rootView, btnClose, btnRedeem,
          img, iv1, iv2, layoutRedeem, layoutRedeemControl, tvExpiryDate, tvName, tvPromotion,
          tvRequirePoint, tvTC, tvTCTitle);
    }
    // getResourceName turns id into its package:type/entry name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
