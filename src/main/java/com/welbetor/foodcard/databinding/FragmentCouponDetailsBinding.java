/*
 * Gives typed references to the views of the fragment_coupon_details layout, so callers need no id
 * lookups of their own. An instance comes from one of the two inflate methods, which inflate the
 * layout and pass its root to bind, or from bind alone on a root inflated elsewhere. bind looks up
 * each required child by id in a fixed order and throws on the first one that is absent. Only when
 * every lookup succeeds does it call the private constructor, so each public field is assigned
 * once and is never null. Nothing else is stored, and the root is reached through getRoot.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

/**
 * All references are final and set only by the constructor, so a binding always describes the one
 * view tree it was built from; a new tree needs a new bind call.
 */
public final class FragmentCouponDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is RelativeLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the id of the same name, already cast to the
   * declared widget type; for example, btnClose holds the view bind found with id btnClose.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RelativeLayout layoutBarcode;

  @NonNull
  public final LinearLayout layoutRedeem;

  @NonNull
  public final RelativeLayout layoutRedeemControl;

  @NonNull
  public final RelativeLayout layoutScan;

  @NonNull
  public final RelativeLayout layoutScanTitle;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final TextView tvBaccode;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvRedeem;

  @NonNull
  public final TextView tvRequire;

  @NonNull
  public final TextView tvRequirePoint;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTC;

  @NonNull
  public final TextView tvTCTitle;

  @NonNull
  public final TextView tvTransferDate;

  @NonNull
  public final TextView tvTransferName;

  @NonNull
  public final TextView tvUsedDate;

  @NonNull
  public final TextView tvUsedOutlet;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private FragmentCouponDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnRedeem, @NonNull Button btnTransfer,
      @NonNull ImageView img, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivBarcode, @NonNull ImageView ivScan,
      @NonNull RelativeLayout layoutBarcode, @NonNull LinearLayout layoutRedeem,
      @NonNull RelativeLayout layoutRedeemControl, @NonNull RelativeLayout layoutScan,
      @NonNull RelativeLayout layoutScanTitle, @NonNull LinearLayout layoutTransfer,
      @NonNull TextView tvBaccode, @NonNull TextView tvExpiryDate, @NonNull TextView tvName,
      @NonNull TextView tvPromotion, @NonNull TextView tvRedeem, @NonNull TextView tvRequire,
      @NonNull TextView tvRequirePoint, @NonNull TextView tvScan, @NonNull TextView tvTC,
      @NonNull TextView tvTCTitle, @NonNull TextView tvTransferDate, @NonNull TextView tvTransferName,
      @NonNull TextView tvUsedDate, @NonNull TextView tvUsedOutlet) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRedeem = btnRedeem;
    this.btnTransfer = btnTransfer;
    this.img = img;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivBarcode = ivBarcode;
    this.ivScan = ivScan;
    this.layoutBarcode = layoutBarcode;
    this.layoutRedeem = layoutRedeem;
    this.layoutRedeemControl = layoutRedeemControl;
    this.layoutScan = layoutScan;
    this.layoutScanTitle = layoutScanTitle;
    this.layoutTransfer = layoutTransfer;
    this.tvBaccode = tvBaccode;
    this.tvExpiryDate = tvExpiryDate;
    this.tvName = tvName;
    this.tvPromotion = tvPromotion;
    this.tvRedeem = tvRedeem;
    this.tvRequire = tvRequire;
    this.tvRequirePoint = tvRequirePoint;
    this.tvScan = tvScan;
    this.tvTC = tvTC;
    this.tvTCTitle = tvTCTitle;
    this.tvTransferDate = tvTransferDate;
    this.tvTransferName = tvTransferName;
    this.tvUsedDate = tvUsedDate;
    this.tvUsedOutlet = tvUsedOutlet;
  }

  /**
   * Returns the same root view bind received, which is the view to place in a hierarchy; every
   * field was found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout parameters from
   * the layout file are not resolved against any parent; use the three-argument form when a parent
   * is known.
   */
  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because LayoutInflater.inflate
    // would otherwise return the parent instead of the new root, and bind needs the layout's own
    // root; the parent is still passed so the root gets layout parameters built for it.
    View root = inflater.inflate(R.layout.fragment_coupon_details, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the error message then names.
    int id;
    // Each lookup below sets id, searches for it, and breaks out of this block on null; the order
    // is fixed, so if btnClose and tvName were both absent the exception would name btnClose, the
    // first one checked.
    missingId: {
      id = R.id.btnClose;
      // ViewBindings.findChildViewById returns null when no child of rootView has the id, which is
      // the only way this block is left early; a view with the id but a different class fails
      // instead with a ClassCastException at the assignment.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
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

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layoutBarcode;
      RelativeLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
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

      id = R.id.layoutScan;
      RelativeLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layoutScanTitle;
      RelativeLayout layoutScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanTitle == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.tvBaccode;
      TextView tvBaccode = ViewBindings.findChildViewById(rootView, id);
      if (tvBaccode == null) {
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

      id = R.id.tvRedeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvRequire;
      TextView tvRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvRequire == null) {
        break missingId;
      }

      id = R.id.tvRequirePoint;
      TextView tvRequirePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirePoint == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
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

      id = R.id.tvTransferDate;
      TextView tvTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferDate == null) {
        break missingId;
      }

      id = R.id.tvTransferName;
      TextView tvTransferName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferName == null) {
        break missingId;
      }

      id = R.id.tvUsedDate;
      TextView tvUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDate == null) {
        break missingId;
      }

      id = R.id.tvUsedOutlet;
      TextView tvUsedOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedOutlet == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragmentCouponDetailsBinding((RelativeLayout) rootView, btnClose, btnRedeem,
          btnTransfer, img, iv1, iv2, iv3, ivBarcode, ivScan, layoutBarcode, layoutRedeem,
          layoutRedeemControl, layoutScan, layoutScanTitle, layoutTransfer, tvBaccode, tvExpiryDate,
          tvName, tvPromotion, tvRedeem, tvRequire, tvRequirePoint, tvScan, tvTC, tvTCTitle,
          tvTransferDate, tvTransferName, tvUsedDate, tvUsedOutlet);
    }
    // getResourceName turns the failed numeric id into its resource name in package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with a NullPointerException rather than returning a partial binding, since
    // every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
