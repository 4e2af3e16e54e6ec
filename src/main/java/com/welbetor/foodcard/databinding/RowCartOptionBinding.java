/*
 * Holds typed references to the views of the row_cart_option layout, whose root is a LinearLayout.
 * Both inflate methods inflate that layout and pass its root to bind. bind looks up fourteen child
 * views by id and hands them, with the root, to the private constructor, so every instance it
 * returns has all references set. If a view is missing, bind throws a NullPointerException that
 * names the id instead of returning a partial object. The fields never change after construction,
 * and getRoot always returns the root that was bound.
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

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the row's root
 * through getRoot.
 */
public final class RowCartOptionBinding implements ViewBinding {
  /**
   * The bound root, kept private and exposed only through getRoot, whose return type narrows the
   * interface's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowExpandImageview;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgAndroidPay;

  @NonNull
  public final ImageView imgCreditCard;

  @NonNull
  public final ImageView imgPayPal;

  @NonNull
  public final RelativeLayout ivAlipay;

  @NonNull
  public final RelativeLayout ivAndroidPay;

  @NonNull
  public final RelativeLayout ivCreditCard;

  @NonNull
  public final RelativeLayout ivCreditCardInput;

  @NonNull
  public final ImageView ivPayPal;

  @NonNull
  public final RelativeLayout layoutCartOption;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances come only from bind, which has already checked that no view is null; the
   * constructor does no checks of its own and only stores each reference.
   */
  private RowCartOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowExpandImageview,
      @NonNull ImageView imgAlipay, @NonNull ImageView imgAndroidPay, @NonNull ImageView imgCreditCard,
      @NonNull ImageView imgPayPal, @NonNull RelativeLayout ivAlipay,
      @NonNull RelativeLayout ivAndroidPay, @NonNull RelativeLayout ivCreditCard,
      @NonNull RelativeLayout ivCreditCardInput, @NonNull ImageView ivPayPal,
      @NonNull RelativeLayout layoutCartOption, @NonNull TextView tvBlank, @NonNull TextView tvName,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.arrowExpandImageview = arrowExpandImageview;
    this.imgAlipay = imgAlipay;
    this.imgAndroidPay = imgAndroidPay;
    this.imgCreditCard = imgCreditCard;
    this.imgPayPal = imgPayPal;
    this.ivAlipay = ivAlipay;
    this.ivAndroidPay = ivAndroidPay;
    this.ivCreditCard = ivCreditCard;
    this.ivCreditCardInput = ivCreditCardInput;
    this.ivPayPal = ivPayPal;
    this.layoutCartOption = layoutCartOption;
    this.tvBlank = tvBlank;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCartOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCartOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the inflater returns the layout's
    // own root rather than the parent; parent only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.row_cart_option, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout that lacks a required view has already
    // been added to parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static RowCartOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id set to the
    // first id that was not found; the code after the block reports it. Lookups run in field
    // order, so if tvName and tvValue were both absent, the message would name tvName.
    missingId: {
      id = R.id.arrow_expand_imageview;
      // The generic result is cast to the declared type at the assignment, so a view with this id
      // but of another class throws ClassCastException instead of giving null.
      ImageView arrowExpandImageview = ViewBindings.findChildViewById(rootView, id);
      if (arrowExpandImageview == null) {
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

      id = R.id.imgCreditCard;
      ImageView imgCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCreditCard == null) {
        break missingId;
      }

      id = R.id.imgPayPal;
      ImageView imgPayPal = ViewBindings.findChildViewById(rootView, id);
      if (imgPayPal == null) {
        break missingId;
      }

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

      id = R.id.ivCreditCard;
      RelativeLayout ivCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCard == null) {
        break missingId;
      }

      id = R.id.ivCreditCardInput;
      RelativeLayout ivCreditCardInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCardInput == null) {
        break missingId;
      }

      id = R.id.ivPayPal;
      ImageView ivPayPal = ViewBindings.findChildViewById(rootView, id);
      if (ivPayPal == null) {
        break missingId;
      }

      id = R.id.layoutCartOption;
      RelativeLayout layoutCartOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartOption == null) {
        break missingId;
      }

      id = R.id.tvBlank;
      TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // bind was given a root that is not a LinearLayout.
      return new RowCartOptionBinding((LinearLayout) rootView, arrowExpandImageview, imgAlipay,
          imgAndroidPay, imgCreditCard, imgPayPal, ivAlipay, ivAndroidPay, ivCreditCard,
          ivCreditCardInput, ivPayPal, layoutCartOption, tvBlank, tvName, tvValue);
    }
    // Turns the numeric id into its resource name so the message names the view, for example
    // "com.welbetor.foodcard:id/ivPayPal".
    String missingId = rootView.getResources().getResourceName(id);
    // The local variable reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
