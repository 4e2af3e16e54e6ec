/*
 * Inflates the fragment_membercard_front layout and binds twenty of its views under a
 * RelativeLayout root: one Button, four ImageViews, six RelativeLayouts and nine TextViews. Each
 * inflate overload ends in bind, which walks the ids in a fixed order; the first missing view
 * aborts the walk with an exception naming it. Because the private constructor is called from bind
 * alone, an instance exists only after every lookup returned non-null.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMembercardFrontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout rather than Button, so it exposes RelativeLayout members, and click
   * handling goes through the View API.
   */
  @NonNull
  public final RelativeLayout btnScheme;

  /**
   * The only Button in this binding.
   */
  @NonNull
  public final Button btnTransferPoint;

  @NonNull
  public final ImageView ivAmount;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivScheme;

  @NonNull
  public final RelativeLayout layoutAmount;

  @NonNull
  public final RelativeLayout layoutCardNo;

  @NonNull
  public final RelativeLayout layoutExpiryDate;

  @NonNull
  public final RelativeLayout layoutMemInfo;

  @NonNull
  public final RelativeLayout layoutPoint;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointExpiryDate;

  @NonNull
  public final TextView tvPointTitle;

  /**
   * All twenty-one arguments are positional and many share a type (nine TextViews, and seven
   * RelativeLayouts counting the root), so a reordered call from bind compiles yet wires fields to
   * the wrong views.
   */
  private FragmentMembercardFrontBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnScheme, @NonNull Button btnTransferPoint,
      @NonNull ImageView ivAmount, @NonNull ImageView ivBG, @NonNull ImageView ivPoint,
      @NonNull ImageView ivScheme, @NonNull RelativeLayout layoutAmount,
      @NonNull RelativeLayout layoutCardNo, @NonNull RelativeLayout layoutExpiryDate,
      @NonNull RelativeLayout layoutMemInfo, @NonNull RelativeLayout layoutPoint,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountTitle, @NonNull TextView tvCardNo,
      @NonNull TextView tvCardTitle, @NonNull TextView tvExpiryDate, @NonNull TextView tvName,
      @NonNull TextView tvPoint, @NonNull TextView tvPointExpiryDate,
      @NonNull TextView tvPointTitle) {
    this.rootView = rootView;
    this.btnScheme = btnScheme;
    this.btnTransferPoint = btnTransferPoint;
    this.ivAmount = ivAmount;
    this.ivBG = ivBG;
    this.ivPoint = ivPoint;
    this.ivScheme = ivScheme;
    this.layoutAmount = layoutAmount;
    this.layoutCardNo = layoutCardNo;
    this.layoutExpiryDate = layoutExpiryDate;
    this.layoutMemInfo = layoutMemInfo;
    this.layoutPoint = layoutPoint;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCardNo = tvCardNo;
    this.tvCardTitle = tvCardTitle;
    this.tvExpiryDate = tvExpiryDate;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvPointExpiryDate = tvPointExpiryDate;
    this.tvPointTitle = tvPointTitle;
  }

  /**
   * Return type is narrowed from View to RelativeLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembercardFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembercardFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the inflated root itself, which is what bind
    // must receive; parent only informs layout params.
    View root = inflater.inflate(R.layout.fragment_membercard_front, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembercardFrontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below, and id
    // is assigned before each lookup so that it names the view that was missing.
    missingId: {
      // Lookups run in this fixed order; if both tvCardNo and tvName are absent, only tvCardNo is
      // reported because the break happens at its check.
      id = R.id.btnScheme;
      RelativeLayout btnScheme = ViewBindings.findChildViewById(rootView, id);
      if (btnScheme == null) {
        break missingId;
      }

      id = R.id.btnTransferPoint;
      Button btnTransferPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferPoint == null) {
        break missingId;
      }

      id = R.id.ivAmount;
      ImageView ivAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivAmount == null) {
        break missingId;
      }

      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ivScheme;
      ImageView ivScheme = ViewBindings.findChildViewById(rootView, id);
      if (ivScheme == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      RelativeLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutCardNo;
      RelativeLayout layoutCardNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardNo == null) {
        break missingId;
      }

      id = R.id.layoutExpiryDate;
      RelativeLayout layoutExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiryDate == null) {
        break missingId;
      }

      id = R.id.layoutMemInfo;
      RelativeLayout layoutMemInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemInfo == null) {
        break missingId;
      }

      id = R.id.layoutPoint;
      RelativeLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      // Ids above this point are already confirmed present, so a missing tvAmount leaves id at
      // R.id.tvAmount and skips the remaining eight lookups.
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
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

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvPointExpiryDate;
      TextView tvPointExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPointExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvPointTitle;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root fails here with
      // ClassCastException even though all twenty lookups passed.
      return new FragmentMembercardFrontBinding((RelativeLayout) rootView, btnScheme,
          btnTransferPoint, ivAmount, ivBG, ivPoint, ivScheme, layoutAmount, layoutCardNo,
          layoutExpiryDate, layoutMemInfo, layoutPoint, tvAmount, tvAmountTitle, tvCardNo,
          tvCardTitle, tvExpiryDate, tvName, tvPoint, tvPointExpiryDate, tvPointTitle);
    }
    // Reached only via a break; getResourceName renders id in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the resolved name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
