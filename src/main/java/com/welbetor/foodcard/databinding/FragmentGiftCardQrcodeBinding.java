/*
 * Wraps the view tree of R.layout.fragment_gift_card_qrcode in an object with typed references to
 * its LinearLayout root and ten children: a TextView btnSelect, three ImageViews, a LinearLayout,
 * a RelativeLayout, three more TextViews and a plain View. inflate delegates to bind, which may
 * also be called on an already inflated tree. bind builds the binding only after every child is
 * found.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentGiftCardQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although the name suggests a button, this is declared and looked up as a TextView, and that is
   * the type callers get through it.
   */
  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final RelativeLayout layoutSelect;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so the lookup for viewLine accepts any view class and can only fail by
   * the id being absent.
   */
  @NonNull
  public final View viewLine;

  private FragmentGiftCardQrcodeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSelect,
      @NonNull ImageView img, @NonNull ImageView ivBarcode, @NonNull ImageView ivSelect,
      @NonNull LinearLayout layoutDesc, @NonNull RelativeLayout layoutSelect,
      @NonNull TextView tvAmount, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.img = img;
    this.ivBarcode = ivBarcode;
    this.ivSelect = ivSelect;
    this.layoutDesc = layoutDesc;
    this.layoutSelect = layoutSelect;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's own root. It joins parent only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_gift_card_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardQrcodeBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Assigning id before every lookup leaves it on the first missing view, so with ivBarcode and
    // tvName both absent the exception names ivBarcode. Lookups after the first gap never run.
    missingId: {
      id = R.id.btnSelect;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutSelect;
      RelativeLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentGiftCardQrcodeBinding((LinearLayout) rootView, btnSelect, img, ivBarcode,
          ivSelect, layoutDesc, layoutSelect, tvAmount, tvName, tvTitle, viewLine);
    }
    // The resolved name makes the message readable, for example com.welbetor.foodcard:id/viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
