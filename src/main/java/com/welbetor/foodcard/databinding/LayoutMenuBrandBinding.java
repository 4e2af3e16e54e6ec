/*
 * Gives typed access to the views of the layout_menu_brand layout, whose LinearLayout root holds
 * nested LinearLayouts, icons and text views. The inflate overloads inflate that layout and pass
 * its root to bind, and bind is the only caller of the private constructor, so every instance
 * holds non-null views. bind resolves the children by ID in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names its resource. The root is stored both as
 * rootView and as layoutSlideMenu. All references are final, so an instance stays tied to the one
 * tree it was bound to.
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
 * Instances are built only through bind; callers read the public fields directly, and the fields
 * cannot be reassigned after construction.
 */
public final class LayoutMenuBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMember;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivEula;

  @NonNull
  public final ImageView ivGiftCard;

  @NonNull
  public final ImageView ivLang;

  @NonNull
  public final ImageView ivLegal;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTMS;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutBenefit;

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
  public final LinearLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Filled from the root itself rather than by a child lookup, so it can never be the cause of a
   * missing-ID failure.
   */
  @NonNull
  public final LinearLayout layoutSlideMenu;

  @NonNull
  public final LinearLayout layoutTMS;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvEula;

  @NonNull
  public final TextView tvGiftCard;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTMS;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, and only once all lookups have succeeded. Many parameters share a type,
   * so the argument order here must match the call in bind exactly; a swapped pair would still
   * compile and leave two fields pointing at each other's views.
   */
  private LayoutMenuBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMember,
      @NonNull ImageView ivAboutUs, @NonNull ImageView ivBenefit, @NonNull ImageView ivDot,
      @NonNull ImageView ivEula, @NonNull ImageView ivGiftCard, @NonNull ImageView ivLang,
      @NonNull ImageView ivLegal, @NonNull ImageView ivLogin, @NonNull ImageView ivShare,
      @NonNull ImageView ivTMS, @NonNull LinearLayout layoutAboutUs,
      @NonNull LinearLayout layoutBenefit, @NonNull LinearLayout layoutBlank,
      @NonNull LinearLayout layoutEula, @NonNull LinearLayout layoutGiftCard,
      @NonNull LinearLayout layoutLang, @NonNull LinearLayout layoutLegal,
      @NonNull LinearLayout layoutLogin, @NonNull LinearLayout layoutMember,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutSlideMenu,
      @NonNull LinearLayout layoutTMS, @NonNull TextView tvAboutUs, @NonNull TextView tvBenefit,
      @NonNull TextView tvEula, @NonNull TextView tvGiftCard, @NonNull TextView tvLang,
      @NonNull TextView tvLegal, @NonNull TextView tvLogin, @NonNull TextView tvMember,
      @NonNull TextView tvShare, @NonNull TextView tvTMS, @NonNull TextView tvVersion) {
    // Each argument is stored as passed with no check here, which is why bind must run all null
    // checks first.
    this.rootView = rootView;
    this.imgMember = imgMember;
    this.ivAboutUs = ivAboutUs;
    this.ivBenefit = ivBenefit;
    this.ivDot = ivDot;
    this.ivEula = ivEula;
    this.ivGiftCard = ivGiftCard;
    this.ivLang = ivLang;
    this.ivLegal = ivLegal;
    this.ivLogin = ivLogin;
    this.ivShare = ivShare;
    this.ivTMS = ivTMS;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutBenefit = layoutBenefit;
    this.layoutBlank = layoutBlank;
    this.layoutEula = layoutEula;
    this.layoutGiftCard = layoutGiftCard;
    this.layoutLang = layoutLang;
    this.layoutLegal = layoutLegal;
    this.layoutLogin = layoutLogin;
    this.layoutMember = layoutMember;
    this.layoutShare = layoutShare;
    this.layoutSlideMenu = layoutSlideMenu;
    this.layoutTMS = layoutTMS;
    this.tvAboutUs = tvAboutUs;
    this.tvBenefit = tvBenefit;
    this.tvEula = tvEula;
    this.tvGiftCard = tvGiftCard;
    this.tvLang = tvLang;
    this.tvLegal = tvLegal;
    this.tvLogin = tvLogin;
    this.tvMember = tvMember;
    this.tvShare = tvShare;
    this.tvTMS = tvTMS;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the view bind was given, cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root view, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent only supplies layout parameters, and attaching is
    // left to addView below so the inflater returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.layout_menu_brand, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both cases, so its lookups do not depend on whether the
    // view was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBrandBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // Because id is set before each lookup, at a break it names the view that was absent. Example:
    // if imgMember is found but ivAboutUs is not, id equals R.id.ivAboutUs and the remaining
    // lookups are skipped.
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names only the
      // first in this sequence; adding that view to the layout can reveal the next missing one on
      // the following run.
      id = R.id.imgMember;
      ImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.ivAboutUs;
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.ivBenefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivEula;
      ImageView ivEula = ViewBindings.findChildViewById(rootView, id);
      if (ivEula == null) {
        break missingId;
      }

      id = R.id.ivGiftCard;
      ImageView ivGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCard == null) {
        break missingId;
      }

      id = R.id.ivLang;
      ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      id = R.id.ivLegal;
      ImageView ivLegal = ViewBindings.findChildViewById(rootView, id);
      if (ivLegal == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTMS;
      ImageView ivTMS = ViewBindings.findChildViewById(rootView, id);
      if (ivTMS == null) {
        break missingId;
      }

      // The LinearLayout children are resolved after all image views, so a missing one is reported
      // only if every image view above was found.
      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutBenefit;
      LinearLayout layoutBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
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

      id = R.id.layoutLogin;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutMember;
      LinearLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The root is cast, not searched for, so no null check is needed; if the root is not a
      // LinearLayout a ClassCastException is thrown here, after the earlier lookups have run,
      // instead of the missing-ID exception.
      LinearLayout layoutSlideMenu = (LinearLayout) rootView;

      id = R.id.layoutTMS;
      LinearLayout layoutTMS = ViewBindings.findChildViewById(rootView, id);
      if (layoutTMS == null) {
        break missingId;
      }

      // Text views are resolved last, after every image view and LinearLayout child has been
      // found.
      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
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

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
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

      // Reached only when no lookup broke out; rootView is cast again for the private root field,
      // so it and layoutSlideMenu are the same view.
      return new LayoutMenuBrandBinding((LinearLayout) rootView, imgMember, ivAboutUs, ivBenefit,
          ivDot, ivEula, ivGiftCard, ivLang, ivLegal, ivLogin, ivShare, ivTMS, layoutAboutUs,
          layoutBenefit, layoutBlank, layoutEula, layoutGiftCard, layoutLang, layoutLegal,
          layoutLogin, layoutMember, layoutShare, layoutSlideMenu, layoutTMS, tvAboutUs, tvBenefit,
          tvEula, tvGiftCard, tvLang, tvLegal, tvLogin, tvMember, tvShare, tvTMS, tvVersion);
    }
    // Runs only after a break; getResourceName maps the numeric id to its package:type/entry name
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never hold a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
