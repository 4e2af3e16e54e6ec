/*
 * Wraps one inflated row_home_concactus layout, holding typed references to its root LinearLayout
 * and to sixteen child views: five ImageViews, five RelativeLayouts and six TextViews. A caller
 * gets an instance either from inflate, which builds the view tree from the layout and passes it
 * to bind, or from bind directly when the tree already exists. bind looks up each child by id in a
 * fixed order and either returns a fully populated binding or throws, so every public field of a
 * returned instance refers to a non-null view. All fields are final and are set once in the
 * private constructor.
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

public final class RowHomeConcactusBinding implements ViewBinding {
  /**
   * Top of the inflated layout, kept private and handed out through getRoot as the view a caller
   * puts on screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivFax;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlFax;

  @NonNull
  public final RelativeLayout rlHour;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFax;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * only stores the views it is given.
   */
  private RowHomeConcactusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddress,
      @NonNull ImageView ivEmail, @NonNull ImageView ivFax, @NonNull ImageView ivHour,
      @NonNull ImageView ivPhone, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlFax,
      @NonNull RelativeLayout rlHour, @NonNull RelativeLayout rlPhone, @NonNull TextView tvAddress,
      @NonNull TextView tvEmail, @NonNull TextView tvFax, @NonNull TextView tvHour,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivEmail = ivEmail;
    this.ivFax = ivFax;
    this.ivHour = ivHour;
    this.ivPhone = ivPhone;
    this.rlAddress = rlAddress;
    this.rlEmail = rlEmail;
    this.rlFax = rlFax;
    this.rlHour = rlHour;
    this.rlPhone = rlPhone;
    this.tvAddress = tvAddress;
    this.tvEmail = tvEmail;
    this.tvFax = tvFax;
    this.tvHour = tvHour;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, which is the layout's own top view and not any
   * parent it was attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static RowHomeConcactusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeConcactusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, but attach stays false so inflate
    // returns the layout root itself, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.row_home_concactus, parent, false);
    // Choosing true dereferences parent, so this path needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches the views under rootView for one id, and the ids are
   * tried in the order the fields are declared, from ivAddress to tvTitle.
   */
  @NonNull
  public static RowHomeConcactusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // For example, if ivAddress is found but ivEmail is not, id is left at R.id.ivEmail, the
      // exception below names that view, and the fourteen later lookups never run.
      id = R.id.ivAddress;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ivFax;
      ImageView ivFax = ViewBindings.findChildViewById(rootView, id);
      if (ivFax == null) {
        break missingId;
      }

      id = R.id.ivHour;
      ImageView ivHour = ViewBindings.findChildViewById(rootView, id);
      if (ivHour == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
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

      id = R.id.rlFax;
      RelativeLayout rlFax = ViewBindings.findChildViewById(rootView, id);
      if (rlFax == null) {
        break missingId;
      }

      id = R.id.rlHour;
      RelativeLayout rlHour = ViewBindings.findChildViewById(rootView, id);
      if (rlHour == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFax;
      TextView tvFax = ViewBindings.findChildViewById(rootView, id);
      if (tvFax == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; it runs only once all sixteen
      // children have been found.
      return new RowHomeConcactusBinding((LinearLayout) rootView, ivAddress, ivEmail, ivFax, ivHour,
          ivPhone, rlAddress, rlEmail, rlFax, rlHour, rlPhone, tvAddress, tvEmail, tvFax, tvHour,
          tvPhone, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as an exception rather than left as a null field, so callers
    // never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
