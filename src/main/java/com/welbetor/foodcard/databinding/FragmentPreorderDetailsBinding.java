/*
 * Binds the fragment_preorder_details layout to one object with thirty-nine final child references
 * plus its LinearLayout root. inflate creates the view tree and bind fills the fields. bind looks
 * up each id in a fixed order and stops at the first one it can't find, throwing
 * NullPointerException with that id's resource name. Only when every lookup succeeds does it cast
 * the root and call the private constructor, so a returned binding never has a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentPreorderDetailsBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind casts it to LinearLayout only after all child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four CardView fields share a type, so the compiler can't catch two of them passed to the
   * constructor in swapped positions.
   */
  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final CardView cvOutlet;

  /**
   * An ImageView with its own id, separate from ivAndroidPay.
   */
  @NonNull
  public final ImageView imgAndroidPay;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Declared and looked up as a RelativeLayout despite the iv prefix on the ImageView fields. Code
   * that treats it as an ImageView will not compile.
   */
  @NonNull
  public final RelativeLayout ivAndroidPay;

  /**
   * The ImageView fields run from here through ivReceiptCode. Each is bound to the view whose id
   * matches its name.
   */
  @NonNull
  public final ImageView ivDatetime;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivPayPal;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivReceiptCode;

  /**
   * The four LinearLayout fields are children found beneath the root, not the root itself. A
   * lookup never matches the root even when it is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutReference;

  @NonNull
  public final LinearLayout layoutTotal;

  /**
   * The seven RelativeLayout fields from here to rlReceiptCode are looked up in declaration order.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlDatetime;

  @NonNull
  public final RelativeLayout rlHDAddress;

  @NonNull
  public final RelativeLayout rlHour;

  @NonNull
  public final RelativeLayout rlOutletPhone;

  @NonNull
  public final RelativeLayout rlPayment;

  @NonNull
  public final RelativeLayout rlReceiptCode;

  /**
   * The TextView fields fill the rest of the class. Each has its own id, so tvDate and tvDatetime
   * are distinct views.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvHDAddress;

  @NonNull
  public final TextView tvHDAddressTitle;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvOutletPhone;

  @NonNull
  public final TextView tvOutletTitle;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvReceiptCode;

  @NonNull
  public final TextView tvReference;

  @NonNull
  public final TextView tvReferenceTitle;

  @NonNull
  public final TextView tvTWStyle;

  @NonNull
  public final TextView tvTenderTitle;

  /**
   * Parameter order must match the argument list in bind exactly. Many parameters share a type, so
   * a reordering that compiles can still wire a field to the wrong view.
   */
  private FragmentPreorderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvDetails, @NonNull CardView cvHeader, @NonNull CardView cvInfo,
      @NonNull CardView cvOutlet, @NonNull ImageView imgAndroidPay, @NonNull ImageView ivAddress,
      @NonNull RelativeLayout ivAndroidPay, @NonNull ImageView ivDatetime,
      @NonNull ImageView ivHour, @NonNull ImageView ivPayPal, @NonNull ImageView ivPayment,
      @NonNull ImageView ivPhone, @NonNull ImageView ivReceiptCode,
      @NonNull LinearLayout layoutDetails, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutReference, @NonNull LinearLayout layoutTotal,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlDatetime,
      @NonNull RelativeLayout rlHDAddress, @NonNull RelativeLayout rlHour,
      @NonNull RelativeLayout rlOutletPhone, @NonNull RelativeLayout rlPayment,
      @NonNull RelativeLayout rlReceiptCode, @NonNull TextView tvAddress, @NonNull TextView tvDate,
      @NonNull TextView tvDateTitle, @NonNull TextView tvDatetime, @NonNull TextView tvHDAddress,
      @NonNull TextView tvHDAddressTitle, @NonNull TextView tvHour,
      @NonNull TextView tvOutletPhone, @NonNull TextView tvOutletTitle,
      @NonNull TextView tvPayment, @NonNull TextView tvReceiptCode, @NonNull TextView tvReference,
      @NonNull TextView tvReferenceTitle, @NonNull TextView tvTWStyle,
      @NonNull TextView tvTenderTitle) {
    this.rootView = rootView;
    this.cvDetails = cvDetails;
    this.cvHeader = cvHeader;
    this.cvInfo = cvInfo;
    this.cvOutlet = cvOutlet;
    this.imgAndroidPay = imgAndroidPay;
    this.ivAddress = ivAddress;
    this.ivAndroidPay = ivAndroidPay;
    this.ivDatetime = ivDatetime;
    this.ivHour = ivHour;
    this.ivPayPal = ivPayPal;
    this.ivPayment = ivPayment;
    this.ivPhone = ivPhone;
    this.ivReceiptCode = ivReceiptCode;
    this.layoutDetails = layoutDetails;
    this.layoutInfo = layoutInfo;
    this.layoutReference = layoutReference;
    this.layoutTotal = layoutTotal;
    this.rlAddress = rlAddress;
    this.rlDatetime = rlDatetime;
    this.rlHDAddress = rlHDAddress;
    this.rlHour = rlHour;
    this.rlOutletPhone = rlOutletPhone;
    this.rlPayment = rlPayment;
    this.rlReceiptCode = rlReceiptCode;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDatetime = tvDatetime;
    this.tvHDAddress = tvHDAddress;
    this.tvHDAddressTitle = tvHDAddressTitle;
    this.tvHour = tvHour;
    this.tvOutletPhone = tvOutletPhone;
    this.tvOutletTitle = tvOutletTitle;
    this.tvPayment = tvPayment;
    this.tvReceiptCode = tvReceiptCode;
    this.tvReference = tvReference;
    this.tvReferenceTitle = tvReferenceTitle;
    this.tvTWStyle = tvTWStyle;
    this.tvTenderTitle = tvTenderTitle;
  }

  /**
   * The return type is narrowed to LinearLayout from ViewBinding's View, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreorderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. The root's layout params go unresolved until the
    // caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreorderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which bind needs. The
    // parent, when given, still resolves the root's layout params.
    View root = inflater.inflate(R.layout.fragment_preorder_details, parent, false);
    if (attachToParent) {
      // Attaching by hand means a null parent with attachToParent true throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreorderDetailsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw with id set to
    // the lookup that failed. For example, if every view up to ivPhone is found but ivReceiptCode
    // is not, the message names ivReceiptCode, and none of the later ids are searched.
    missingId: {
      id = R.id.cvDetails;
      // findChildViewById returns null when the root is not a ViewGroup. In that case this first
      // lookup fails and the error names cvDetails.
      CardView cvDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvDetails == null) {
        break missingId;
      }

      id = R.id.cvHeader;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.cvInfo;
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.cvOutlet;
      CardView cvOutlet = ViewBindings.findChildViewById(rootView, id);
      if (cvOutlet == null) {
        break missingId;
      }

      id = R.id.imgAndroidPay;
      ImageView imgAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (imgAndroidPay == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivAndroidPay;
      // The call is generic, so the cast to RelativeLayout happens at this assignment. If the view
      // under this id is of another type, the result is ClassCastException, not a missing-id
      // error.
      RelativeLayout ivAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidPay == null) {
        break missingId;
      }

      id = R.id.ivDatetime;
      ImageView ivDatetime = ViewBindings.findChildViewById(rootView, id);
      if (ivDatetime == null) {
        break missingId;
      }

      id = R.id.ivHour;
      ImageView ivHour = ViewBindings.findChildViewById(rootView, id);
      if (ivHour == null) {
        break missingId;
      }

      id = R.id.ivPayPal;
      ImageView ivPayPal = ViewBindings.findChildViewById(rootView, id);
      if (ivPayPal == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivReceiptCode;
      ImageView ivReceiptCode = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiptCode == null) {
        break missingId;
      }

      // Each lookup checks the root's children in order and takes the first descendant with a
      // matching id, so a duplicated id binds to whichever match comes first.
      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutReference;
      LinearLayout layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }

      id = R.id.layoutTotal;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlDatetime;
      RelativeLayout rlDatetime = ViewBindings.findChildViewById(rootView, id);
      if (rlDatetime == null) {
        break missingId;
      }

      id = R.id.rlHDAddress;
      RelativeLayout rlHDAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlHDAddress == null) {
        break missingId;
      }

      id = R.id.rlHour;
      RelativeLayout rlHour = ViewBindings.findChildViewById(rootView, id);
      if (rlHour == null) {
        break missingId;
      }

      id = R.id.rlOutletPhone;
      RelativeLayout rlOutletPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlOutletPhone == null) {
        break missingId;
      }

      id = R.id.rlPayment;
      RelativeLayout rlPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlPayment == null) {
        break missingId;
      }

      id = R.id.rlReceiptCode;
      RelativeLayout rlReceiptCode = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiptCode == null) {
        break missingId;
      }

      // The TextView lookups follow the same order as the field declarations, which sets the id
      // reported when several are missing.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tvHDAddress;
      TextView tvHDAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHDAddress == null) {
        break missingId;
      }

      id = R.id.tvHDAddressTitle;
      TextView tvHDAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHDAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvOutletPhone;
      TextView tvOutletPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletPhone == null) {
        break missingId;
      }

      id = R.id.tvOutletTitle;
      TextView tvOutletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletTitle == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvReceiptCode;
      TextView tvReceiptCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptCode == null) {
        break missingId;
      }

      id = R.id.tvReference;
      TextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      id = R.id.tvReferenceTitle;
      TextView tvReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceTitle == null) {
        break missingId;
      }

      id = R.id.tvTWStyle;
      TextView tvTWStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvTWStyle == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every field has a non-null view.
      id = R.id.tvTenderTitle;
      TextView tvTenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTenderTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that has every child but is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentPreorderDetailsBinding((LinearLayout) rootView, cvDetails, cvHeader, cvInfo,
          cvOutlet, imgAndroidPay, ivAddress, ivAndroidPay, ivDatetime, ivHour, ivPayPal, ivPayment,
          ivPhone, ivReceiptCode, layoutDetails, layoutInfo, layoutReference, layoutTotal,
          rlAddress, rlDatetime, rlHDAddress, rlHour, rlOutletPhone, rlPayment, rlReceiptCode,
          tvAddress, tvDate, tvDateTitle, tvDatetime, tvHDAddress, tvHDAddressTitle, tvHour,
          tvOutletPhone, tvOutletTitle, tvPayment, tvReceiptCode, tvReference, tvReferenceTitle,
          tvTWStyle, tvTenderTitle);
    }
    // getResourceName gives the full package:type/entry form of the failed id. It throws
    // Resources.NotFoundException if the id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, the same type in all three files, so
    // callers can't tell which layout was short except by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
