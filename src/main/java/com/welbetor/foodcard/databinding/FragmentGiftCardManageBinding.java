/*
 * Wraps the view tree of R.layout.fragment_gift_card_manage in an object with typed references to
 * its FrameLayout root and twenty-one children: a Button, a SwitchCompat, an EditText, two
 * ImageViews, six LinearLayouts, a RelativeLayout and nine TextViews. Both inflate overloads end
 * in bind, which looks up every child once in a fixed order. It calls the private constructor only
 * when all twenty-one resolve, so a binding never holds a null field, and its references stay
 * fixed for its lifetime.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentGiftCardManageBinding implements ViewBinding {
  /**
   * Root held as FrameLayout to match the cast in bind; getRoot returns this concrete type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as the androidx SwitchCompat, so the view with this id must be that class or a subclass
   * or bind fails on the cast.
   */
  @NonNull
  public final SwitchCompat chkDefault;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final LinearLayout layoutAddValue;

  /**
   * layoutDefault is the only RelativeLayout among the children; every other container named
   * layout* is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout layoutDefault;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final LinearLayout layoutRemove;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final LinearLayout layoutTransferAmt;

  @NonNull
  public final LinearLayout layoutTx;

  @NonNull
  public final TextView tvAddValue;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvTransferAmt;

  @NonNull
  public final TextView tvTx;

  private FragmentGiftCardManageBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull SwitchCompat chkDefault, @NonNull EditText etName, @NonNull ImageView img,
      @NonNull ImageView ivDefault, @NonNull LinearLayout layoutAddValue,
      @NonNull RelativeLayout layoutDefault, @NonNull LinearLayout layoutDesc,
      @NonNull LinearLayout layoutRemove, @NonNull LinearLayout layoutTransfer,
      @NonNull LinearLayout layoutTransferAmt, @NonNull LinearLayout layoutTx,
      @NonNull TextView tvAddValue, @NonNull TextView tvAmount, @NonNull TextView tvDefault,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvRemove, @NonNull TextView tvTitle,
      @NonNull TextView tvTransfer, @NonNull TextView tvTransferAmt, @NonNull TextView tvTx) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chkDefault = chkDefault;
    this.etName = etName;
    this.img = img;
    this.ivDefault = ivDefault;
    this.layoutAddValue = layoutAddValue;
    this.layoutDefault = layoutDefault;
    this.layoutDesc = layoutDesc;
    this.layoutRemove = layoutRemove;
    this.layoutTransfer = layoutTransfer;
    this.layoutTransferAmt = layoutTransferAmt;
    this.layoutTx = layoutTx;
    this.tvAddValue = tvAddValue;
    this.tvAmount = tvAmount;
    this.tvDefault = tvDefault;
    this.tvExpiryDate = tvExpiryDate;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
    this.tvTransfer = tvTransfer;
    this.tvTransferAmt = tvTransferAmt;
    this.tvTx = tvTx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root rather than
    // parent. Attachment happens below only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_gift_card_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardManageBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Each lookup first stores its id, so on any break id holds the first missing view in this
    // order. For example, if tvRemove and tvTx are both absent, the checks stop at tvRemove and
    // that id is reported, while the later lookups are never made.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkDefault;
      // findChildViewById returns the type the local variable declares. A view with this id that
      // is not a SwitchCompat therefore throws ClassCastException here rather than reaching the
      // missing-view path.
      SwitchCompat chkDefault = ViewBindings.findChildViewById(rootView, id);
      if (chkDefault == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.layoutAddValue;
      LinearLayout layoutAddValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddValue == null) {
        break missingId;
      }

      id = R.id.layoutDefault;
      // Same cast rule: the view found for layoutDefault must be a RelativeLayout.
      RelativeLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layoutDesc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layoutRemove;
      LinearLayout layoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemove == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.layoutTransferAmt;
      LinearLayout layoutTransferAmt = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransferAmt == null) {
        break missingId;
      }

      id = R.id.layoutTx;
      LinearLayout layoutTx = ViewBindings.findChildViewById(rootView, id);
      if (layoutTx == null) {
        break missingId;
      }

      id = R.id.tvAddValue;
      TextView tvAddValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddValue == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tvTransferAmt;
      TextView tvTransferAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmt == null) {
        break missingId;
      }

      id = R.id.tvTx;
      TextView tvTx = ViewBindings.findChildViewById(rootView, id);
      if (tvTx == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded; the root must itself be a FrameLayout or this cast
      // throws ClassCastException.
      return new FragmentGiftCardManageBinding((FrameLayout) rootView, btnSave, chkDefault, etName,
          img, ivDefault, layoutAddValue, layoutDefault, layoutDesc, layoutRemove, layoutTransfer,
          layoutTransferAmt, layoutTx, tvAddValue, tvAmount, tvDefault, tvExpiryDate, tvRemove,
          tvTitle, tvTransfer, tvTransferAmt, tvTx);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
