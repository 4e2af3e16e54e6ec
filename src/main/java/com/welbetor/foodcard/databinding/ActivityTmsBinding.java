/*
 * Holds typed references to the views of the activity_tms layout, so callers can reach each widget
 * as a field instead of looking it up by ID. Callers either use one of the inflate overloads,
 * which inflate the layout and pass its root on, or call bind directly with a root they already
 * have. bind looks up each required child by ID in a fixed order and calls the private constructor
 * only after every lookup succeeds. All fields are final and set once, so a binding refers to the
 * views that existed when it was made. If any required view is absent, bind throws a
 * NullPointerException naming the missing ID and returns no partial binding.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still obtain the root through
 * getRoot. Instances can only come from bind, directly or through inflate, because the constructor
 * is private.
 */
public final class ActivityTmsBinding implements ViewBinding {
  /**
   * Private because it is the root that bind received, cast to RelativeLayout. Callers reach it
   * only through getRoot, where the type is also RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout contentTMS;

  @NonNull
  public final CardView cvDeposit;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final CardView cvOutlet;

  @NonNull
  public final CardView cvReservation;

  @NonNull
  public final HorizontalScrollView hsvCover;

  /**
   * hsvTableAttr1 and hsvTableAttr2 are separate views with separate IDs. Each must be present for
   * bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView hsvTableAttr1;

  @NonNull
  public final HorizontalScrollView hsvTableAttr2;

  @NonNull
  public final HorizontalScrollView hsvTimeslot;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgAndroidPay;

  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final ImageView imgOutlet;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Declared as RelativeLayout, not ImageView, so the view with this ID in the layout must be a
   * RelativeLayout. The same holds for ivAndroidPay.
   */
  @NonNull
  public final RelativeLayout ivAlipay;

  @NonNull
  public final RelativeLayout ivAndroidPay;

  @NonNull
  public final ImageView ivAttributes;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivPayPal;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTimeslot;

  @NonNull
  public final LinearLayout layoutTableAttr;

  /**
   * The three date buttons are held as separate fields, so the number of date choices reachable
   * here is fixed at three. Adding a fourth means adding a field, a constructor parameter and a
   * lookup in bind.
   */
  @NonNull
  public final RadioButton rbDate1;

  @NonNull
  public final RadioButton rbDate2;

  @NonNull
  public final RadioButton rbDate3;

  @NonNull
  public final RadioGroup rgCover;

  @NonNull
  public final RadioGroup rgTableAttr;

  @NonNull
  public final RadioGroup rgTimeslot;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlHour;

  @NonNull
  public final RelativeLayout rlOutletPhone;

  @NonNull
  public final RelativeLayout rlPayment;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlReservaBarCode;

  @NonNull
  public final RelativeLayout rlReservaCode;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAttributes;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoTimeslot;

  @NonNull
  public final TextView tvOutletPhone;

  @NonNull
  public final TextView tvOutletTitle;

  @NonNull
  public final TextView tvPayMethod;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReserveCode;

  @NonNull
  public final TextView tvTimeslot;

  @NonNull
  public final TextView tvTitle;

  /**
   * A TextView, while txtEmail, txtName, txtPhone and txtPhoneCode below are EditText. Code that
   * reads user input from this field can rely only on TextView methods.
   */
  @NonNull
  public final TextView txtDepositAmt;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final EditText txtPhone;

  @NonNull
  public final EditText txtPhoneCode;

  /**
   * txtRemark and txtTitle are plain TextViews even though they share the txt prefix with the
   * EditText fields above.
   */
  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtTitle;

  private ActivityTmsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout contentTMS, @NonNull CardView cvDeposit, @NonNull CardView cvInfo,
      @NonNull CardView cvOutlet, @NonNull CardView cvReservation,
      @NonNull HorizontalScrollView hsvCover, @NonNull HorizontalScrollView hsvTableAttr1,
      @NonNull HorizontalScrollView hsvTableAttr2, @NonNull HorizontalScrollView hsvTimeslot,
      @NonNull ImageView imgAlipay, @NonNull ImageView imgAndroidPay, @NonNull ImageView imgBG,
      @NonNull ImageView imgOutlet, @NonNull ImageView ivAddress,
      @NonNull RelativeLayout ivAlipay, @NonNull RelativeLayout ivAndroidPay,
      @NonNull ImageView ivAttributes, @NonNull ImageView ivBarcode, @NonNull ImageView ivCode,
      @NonNull ImageView ivCover, @NonNull ImageView ivDate, @NonNull ImageView ivHour,
      @NonNull ImageView ivPayPal, @NonNull ImageView ivPayment, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSelect, @NonNull ImageView ivTimeslot,
      @NonNull LinearLayout layoutTableAttr, @NonNull RadioButton rbDate1,
      @NonNull RadioButton rbDate2, @NonNull RadioButton rbDate3, @NonNull RadioGroup rgCover,
      @NonNull RadioGroup rgTableAttr, @NonNull RadioGroup rgTimeslot,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlHour, @NonNull RelativeLayout rlOutletPhone,
      @NonNull RelativeLayout rlPayment, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlReservaBarCode, @NonNull RelativeLayout rlReservaCode,
      @NonNull TextView tvAddress, @NonNull TextView tvAttributes, @NonNull TextView tvCover,
      @NonNull TextView tvDate, @NonNull TextView tvDeposit, @NonNull TextView tvEmail,
      @NonNull TextView tvHour, @NonNull TextView tvName, @NonNull TextView tvNoTimeslot,
      @NonNull TextView tvOutletPhone, @NonNull TextView tvOutletTitle,
      @NonNull TextView tvPayMethod, @NonNull TextView tvPayment, @NonNull TextView tvPhone,
      @NonNull TextView tvRemark, @NonNull TextView tvReserveCode, @NonNull TextView tvTimeslot,
      @NonNull TextView tvTitle, @NonNull TextView txtDepositAmt, @NonNull EditText txtEmail,
      @NonNull EditText txtName, @NonNull EditText txtPhone, @NonNull EditText txtPhoneCode,
      @NonNull TextView txtRemark, @NonNull TextView txtTitle) {
    // Plain assignments with no checks. Checking for missing views is done entirely in bind before
    // this constructor runs.
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contentTMS = contentTMS;
    this.cvDeposit = cvDeposit;
    this.cvInfo = cvInfo;
    this.cvOutlet = cvOutlet;
    this.cvReservation = cvReservation;
    this.hsvCover = hsvCover;
    this.hsvTableAttr1 = hsvTableAttr1;
    this.hsvTableAttr2 = hsvTableAttr2;
    this.hsvTimeslot = hsvTimeslot;
    this.imgAlipay = imgAlipay;
    this.imgAndroidPay = imgAndroidPay;
    this.imgBG = imgBG;
    this.imgOutlet = imgOutlet;
    this.ivAddress = ivAddress;
    this.ivAlipay = ivAlipay;
    this.ivAndroidPay = ivAndroidPay;
    this.ivAttributes = ivAttributes;
    this.ivBarcode = ivBarcode;
    this.ivCode = ivCode;
    this.ivCover = ivCover;
    this.ivDate = ivDate;
    this.ivHour = ivHour;
    this.ivPayPal = ivPayPal;
    this.ivPayment = ivPayment;
    this.ivPhone = ivPhone;
    this.ivSelect = ivSelect;
    this.ivTimeslot = ivTimeslot;
    this.layoutTableAttr = layoutTableAttr;
    this.rbDate1 = rbDate1;
    this.rbDate2 = rbDate2;
    this.rbDate3 = rbDate3;
    this.rgCover = rgCover;
    this.rgTableAttr = rgTableAttr;
    this.rgTimeslot = rgTimeslot;
    this.rlAddress = rlAddress;
    this.rlEmail = rlEmail;
    this.rlHour = rlHour;
    this.rlOutletPhone = rlOutletPhone;
    this.rlPayment = rlPayment;
    this.rlPhone = rlPhone;
    this.rlReservaBarCode = rlReservaBarCode;
    this.rlReservaCode = rlReservaCode;
    this.tvAddress = tvAddress;
    this.tvAttributes = tvAttributes;
    this.tvCover = tvCover;
    this.tvDate = tvDate;
    this.tvDeposit = tvDeposit;
    this.tvEmail = tvEmail;
    this.tvHour = tvHour;
    this.tvName = tvName;
    this.tvNoTimeslot = tvNoTimeslot;
    this.tvOutletPhone = tvOutletPhone;
    this.tvOutletTitle = tvOutletTitle;
    this.tvPayMethod = tvPayMethod;
    this.tvPayment = tvPayment;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvReserveCode = tvReserveCode;
    this.tvTimeslot = tvTimeslot;
    this.tvTitle = tvTitle;
    this.txtDepositAmt = txtDepositAmt;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtPhoneCode = txtPhoneCode;
    this.txtRemark = txtRemark;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same RelativeLayout that bind received, whether or not inflate attached it to a
   * parent. A caller that used inflate without attaching must add this view to a window or
   * container itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflated tree is therefore not attached anywhere, and the
   * root's layout attributes have no parent to turn them into LayoutParams until the view is added
   * somewhere.
   */
  @NonNull
  public static ActivityTmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the method calls addView on it.
   * When false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ActivityTmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent. The parent, if given, still supplies LayoutParams for the root. If this passed true,
    // the returned view would be the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_tms, parent, false);
    // Attaching is done as a separate step after inflation so that root stays the inflated
    // RelativeLayout in both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's missing-view handling and its cast of
    // the root.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and must contain all 68 IDs looked up below. A view that is
   * present but has a different widget type fails at its assignment with a ClassCastException, not
   * with the missing-ID error.
   */
  @NonNull
  public static ActivityTmsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the ID that failed. The error message after the block depends on this.
    int id;
    // Every failed lookup breaks out of this block and skips the return inside it, so leaving the
    // block normally can only mean a view was missing. For example, if tvDate is absent, id holds
    // R.id.tvDate when the break happens, and the code after the block builds the message from
    // that resource's name.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById is generic, so its result type comes from the local variable. The cast
      // is effectively checked at this assignment, which is why a widget of the wrong type fails
      // here.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.contentTMS;
      LinearLayout contentTMS = ViewBindings.findChildViewById(rootView, id);
      if (contentTMS == null) {
        break missingId;
      }

      id = R.id.cvDeposit;
      CardView cvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (cvDeposit == null) {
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

      id = R.id.cvReservation;
      CardView cvReservation = ViewBindings.findChildViewById(rootView, id);
      if (cvReservation == null) {
        break missingId;
      }

      id = R.id.hsvCover;
      HorizontalScrollView hsvCover = ViewBindings.findChildViewById(rootView, id);
      if (hsvCover == null) {
        break missingId;
      }

      id = R.id.hsvTableAttr1;
      HorizontalScrollView hsvTableAttr1 = ViewBindings.findChildViewById(rootView, id);
      if (hsvTableAttr1 == null) {
        break missingId;
      }

      id = R.id.hsvTableAttr2;
      HorizontalScrollView hsvTableAttr2 = ViewBindings.findChildViewById(rootView, id);
      if (hsvTableAttr2 == null) {
        break missingId;
      }

      id = R.id.hsvTimeslot;
      HorizontalScrollView hsvTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (hsvTimeslot == null) {
        break missingId;
      }

      id = R.id.imgAlipay;
      ImageView imgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.imgAndroidPay;
      ImageView imgAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (imgAndroidPay == null) {
        break missingId;
      }

      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      id = R.id.imgOutlet;
      ImageView imgOutlet = ViewBindings.findChildViewById(rootView, id);
      if (imgOutlet == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout, matching the field's declared type. An ImageView with this
      // ID would pass the null check only to fail the type check.
      id = R.id.ivAlipay;
      RelativeLayout ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.ivAndroidPay;
      RelativeLayout ivAndroidPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidPay == null) {
        break missingId;
      }

      id = R.id.ivAttributes;
      ImageView ivAttributes = ViewBindings.findChildViewById(rootView, id);
      if (ivAttributes == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDate;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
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

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivTimeslot;
      ImageView ivTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeslot == null) {
        break missingId;
      }

      id = R.id.layoutTableAttr;
      LinearLayout layoutTableAttr = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableAttr == null) {
        break missingId;
      }

      // The date buttons are looked up one by one by their own IDs, not taken from a RadioGroup.
      // Each of the three must exist separately for binding to succeed.
      id = R.id.rbDate1;
      RadioButton rbDate1 = ViewBindings.findChildViewById(rootView, id);
      if (rbDate1 == null) {
        break missingId;
      }

      id = R.id.rbDate2;
      RadioButton rbDate2 = ViewBindings.findChildViewById(rootView, id);
      if (rbDate2 == null) {
        break missingId;
      }

      id = R.id.rbDate3;
      RadioButton rbDate3 = ViewBindings.findChildViewById(rootView, id);
      if (rbDate3 == null) {
        break missingId;
      }

      // The three RadioGroups are only located here. Which button is checked in each is not read
      // or changed by this class.
      id = R.id.rgCover;
      RadioGroup rgCover = ViewBindings.findChildViewById(rootView, id);
      if (rgCover == null) {
        break missingId;
      }

      id = R.id.rgTableAttr;
      RadioGroup rgTableAttr = ViewBindings.findChildViewById(rootView, id);
      if (rgTableAttr == null) {
        break missingId;
      }

      id = R.id.rgTimeslot;
      RadioGroup rgTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeslot == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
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

      id = R.id.rlPhone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rlReservaBarCode;
      RelativeLayout rlReservaBarCode = ViewBindings.findChildViewById(rootView, id);
      if (rlReservaBarCode == null) {
        break missingId;
      }

      id = R.id.rlReservaCode;
      RelativeLayout rlReservaCode = ViewBindings.findChildViewById(rootView, id);
      if (rlReservaCode == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAttributes;
      TextView tvAttributes = ViewBindings.findChildViewById(rootView, id);
      if (tvAttributes == null) {
        break missingId;
      }

      id = R.id.tvCover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoTimeslot;
      TextView tvNoTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTimeslot == null) {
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

      id = R.id.tvPayMethod;
      TextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvReserveCode;
      TextView tvReserveCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCode == null) {
        break missingId;
      }

      id = R.id.tvTimeslot;
      TextView tvTimeslot = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeslot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up as a TextView, matching its field, even though the txt fields just below are
      // looked up as EditText.
      id = R.id.txtDepositAmt;
      TextView txtDepositAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositAmt == null) {
        break missingId;
      }

      // EditText is a subclass of TextView. Code that changes these four fields to TextView would
      // still bind, but callers using EditText methods would stop compiling.
      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtName;
      EditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      EditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneCode;
      EditText txtPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneCode == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      TextView txtRemark = ViewBindings.findChildViewById(rootView, id);
      if (txtRemark == null) {
        break missingId;
      }

      // This is the final lookup. Passing its check means all 68 child views were found, and only
      // then is the binding built.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child was found, so a root of the wrong type
      // is reported as a ClassCastException here rather than as a missing view. The argument order
      // has to match the constructor's parameter order exactly.
      return new ActivityTmsBinding((RelativeLayout) rootView, btnSubmit, contentTMS, cvDeposit,
          cvInfo, cvOutlet, cvReservation, hsvCover, hsvTableAttr1, hsvTableAttr2, hsvTimeslot,
          imgAlipay, imgAndroidPay, imgBG, imgOutlet, ivAddress, ivAlipay, ivAndroidPay,
          ivAttributes, ivBarcode, ivCode, ivCover, ivDate, ivHour, ivPayPal, ivPayment, ivPhone,
          ivSelect, ivTimeslot, layoutTableAttr, rbDate1, rbDate2, rbDate3, rgCover, rgTableAttr,
          rgTimeslot, rlAddress, rlEmail, rlHour, rlOutletPhone, rlPayment, rlPhone,
          rlReservaBarCode, rlReservaCode, tvAddress, tvAttributes, tvCover, tvDate, tvDeposit,
          tvEmail, tvHour, tvName, tvNoTimeslot, tvOutletPhone, tvOutletTitle, tvPayMethod,
          tvPayment, tvPhone, tvRemark, tvReserveCode, tvTimeslot, tvTitle, txtDepositAmt, txtEmail,
          txtName, txtPhone, txtPhoneCode, txtRemark, txtTitle);
    }
    // Reached only through a break, so id is the first ID in lookup order that was not found.
    // getResourceName turns it into the package:type/entry form, which is more readable in a crash
    // report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with an exception means no caller can ever hold a binding with a null field.
    // Callers that expect a layout variant lacking some of these views will always get this
    // exception rather than a partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
