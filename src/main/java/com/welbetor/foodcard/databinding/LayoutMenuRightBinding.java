/*
 * Gives typed access to the views of the layout_menu_right layout, whose root LinearLayout holds
 * nested LinearLayouts, icons and text views. The inflate overloads inflate that layout and pass
 * the root to bind, which looks every child up by ID in a fixed order and only then calls the
 * private constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that resource, so no partial binding is returned. The root is kept
 * both as rootView and as layoutSlideMenu.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

/**
 * Every field is final and assigned once, so an instance stays tied to the single view tree it was
 * bound to; binding another tree means calling bind again.
 */
public final class LayoutMenuRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTMS;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutBlank;

  @NonNull
  public final LinearLayout layoutEula;

  @NonNull
  public final LinearLayout layoutGiftCard;

  @NonNull
  public final LinearLayout layoutLang;

  @NonNull
  public final LinearLayout layoutLegal;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutSlideMenu;

  @NonNull
  public final LinearLayout layoutTMS;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvEula;

  @NonNull
  public final TextView tvGiftCard;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTMS;

  @NonNull
  public final TextView tvVersion;

  /**
   * Called only from bind with views already checked non-null; several parameters share a type, so
   * arguments placed in the wrong order would still compile and bind the wrong views.
   */
  private LayoutMenuRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScan,
      @NonNull ImageView ivTMS, @NonNull LinearLayout layoutAboutUs,
      @NonNull LinearLayout layoutBlank, @NonNull LinearLayout layoutEula,
      @NonNull LinearLayout layoutGiftCard, @NonNull LinearLayout layoutLang,
      @NonNull LinearLayout layoutLegal, @NonNull LinearLayout layoutMenu,
      @NonNull LinearLayout layoutScan, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout layoutSlideMenu, @NonNull LinearLayout layoutTMS,
      @NonNull TextView tvAboutUs, @NonNull TextView tvEula, @NonNull TextView tvGiftCard,
      @NonNull TextView tvLang, @NonNull TextView tvLegal, @NonNull TextView tvMenu,
      @NonNull TextView tvScan, @NonNull TextView tvShare, @NonNull TextView tvTMS,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivTMS = ivTMS;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutBlank = layoutBlank;
    this.layoutEula = layoutEula;
    this.layoutGiftCard = layoutGiftCard;
    this.layoutLang = layoutLang;
    this.layoutLegal = layoutLegal;
    this.layoutMenu = layoutMenu;
    this.layoutScan = layoutScan;
    this.layoutShare = layoutShare;
    this.layoutSlideMenu = layoutSlideMenu;
    this.layoutTMS = layoutTMS;
    this.tvAboutUs = tvAboutUs;
    this.tvEula = tvEula;
    this.tvGiftCard = tvGiftCard;
    this.tvLang = tvLang;
    this.tvLegal = tvLegal;
    this.tvMenu = tvMenu;
    this.tvScan = tvScan;
    this.tvShare = tvShare;
    this.tvTMS = tvTMS;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root this binding was built from, which bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutMenuRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when a parent is given it only supplies layout
    // parameters, and attaching is done by addView below so bind gets the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_menu_right, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both cases, so its lookups are the same whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutMenuRightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Each step sets id before looking up, so at a break id names the view that was absent.
    // Example: if ivScan and ivTMS are found but layoutAboutUs is not, id equals
    // R.id.layoutAboutUs and no further lookups run.
    missingId: {
      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivTMS;
      ImageView ivTMS = ViewBindings.findChildViewById(rootView, id);
      if (ivTMS == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutBlank;
      LinearLayout layoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlank == null) {
        break missingId;
      }

      id = R.id.layoutEula;
      LinearLayout layoutEula = ViewBindings.findChildViewById(rootView, id);
      if (layoutEula == null) {
        break missingId;
      }

      id = R.id.layoutGiftCard;
      LinearLayout layoutGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftCard == null) {
        break missingId;
      }

      id = R.id.layoutLang;
      LinearLayout layoutLang = ViewBindings.findChildViewById(rootView, id);
      if (layoutLang == null) {
        break missingId;
      }

      id = R.id.layoutLegal;
      LinearLayout layoutLegal = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegal == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutScan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this entry has no null check; a root that is
      // not a LinearLayout throws ClassCastException here, after the earlier lookups have run.
      LinearLayout layoutSlideMenu = (LinearLayout) rootView;

      id = R.id.layoutTMS;
      LinearLayout layoutTMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutTMS == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvEula;
      TextView tvEula = ViewBindings.findChildViewById(rootView, id);
      if (tvEula == null) {
        break missingId;
      }

      id = R.id.tvGiftCard;
      TextView tvGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCard == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTMS;
      TextView tvTMS = ViewBindings.findChildViewById(rootView, id);
      if (tvTMS == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the rootView and layoutSlideMenu passed here
      // refer to the same view.
      return new LayoutMenuRightBinding((LinearLayout) rootView, ivScan, ivTMS, layoutAboutUs,
          layoutBlank, layoutEula, layoutGiftCard, layoutLang, layoutLegal, layoutMenu, layoutScan,
          layoutShare, layoutSlideMenu, layoutTMS, tvAboutUs, tvEula, tvGiftCard, tvLang, tvLegal,
          tvMenu, tvScan, tvShare, tvTMS, tvVersion);
    }
    // Runs only after a break; getResourceName maps the numeric id to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
