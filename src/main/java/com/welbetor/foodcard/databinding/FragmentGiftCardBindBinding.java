/*
 * Wraps the view tree of R.layout.fragment_gift_card_bind in an object with typed references to
 * its RelativeLayout root and ten children: two Buttons, an ImageButton, a LinearLayout, a
 * RelativeLayout, three TextViews and two EditTexts. inflate produces the tree and delegates to
 * bind, which resolves all ten ids against the root. The binding is constructed only after every
 * id resolves; otherwise bind reports the first absent id.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentGiftCardBindBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout because bind casts the root to that type; getRoot returns it with the
   * same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageButton btnQRCode;

  @NonNull
  public final LinearLayout layoutQRCode;

  /**
   * A RelativeLayout child found by id; it is a different object from rootView even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView toolbartext;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvVerifyTitle;

  @NonNull
  public final EditText txtCardCode;

  @NonNull
  public final EditText txtVerify;

  private FragmentGiftCardBindBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnClose, @NonNull ImageButton btnQRCode,
      @NonNull LinearLayout layoutQRCode, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView toolbartext, @NonNull TextView tvCardTitle,
      @NonNull TextView tvVerifyTitle, @NonNull EditText txtCardCode,
      @NonNull EditText txtVerify) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.btnQRCode = btnQRCode;
    this.layoutQRCode = layoutQRCode;
    this.layoutToolbar = layoutToolbar;
    this.toolbartext = toolbartext;
    this.tvCardTitle = tvCardTitle;
    this.tvVerifyTitle = tvVerifyTitle;
    this.txtCardCode = txtCardCode;
    this.txtVerify = txtVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the layout root are not applied at
    // inflation and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for root
    // without attaching it. The addView below attaches only when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gift_card_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardBindBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The labelled block turns any failed lookup into a jump past the return. Because id is
    // assigned first, a missing txtCardCode with txtVerify present still reports txtCardCode. The
    // check order decides which of several gaps is named.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnQRCode;
      // The declared local type sets the cast applied to the found view, so a view with this id
      // that is not an ImageButton raises ClassCastException here.
      ImageButton btnQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQRCode == null) {
        break missingId;
      }

      id = R.id.layoutQRCode;
      LinearLayout layoutQRCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQRCode == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.toolbartext;
      TextView toolbartext = ViewBindings.findChildViewById(rootView, id);
      if (toolbartext == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvVerifyTitle;
      TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      id = R.id.txtCardCode;
      EditText txtCardCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCardCode == null) {
        break missingId;
      }

      id = R.id.txtVerify;
      EditText txtVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtVerify == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root must also be a RelativeLayout or
      // the cast throws.
      return new FragmentGiftCardBindBinding((RelativeLayout) rootView, btnAdd, btnClose, btnQRCode,
          layoutQRCode, layoutToolbar, toolbartext, tvCardTitle, tvVerifyTitle, txtCardCode,
          txtVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
