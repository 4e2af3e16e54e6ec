/*
 * Gives typed access to the sixteen required views of the fragment_address_edit layout under a
 * RelativeLayout root. The two inflate overloads create the tree and pass it to bind, which
 * resolves each view by id in declaration order and stops at the first one that is absent. Only a
 * complete set reaches the private constructor, so every public field is non-null for the life of
 * the binding. Several fields with a tv prefix are EditText rather than TextView, so the declared
 * type, not the prefix, tells which views accept input.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentAddressEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it was given, so the layout
   * root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivDistrict;

  @NonNull
  public final RelativeLayout layoutDistrict;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView toolbartext;

  /**
   * Declared as EditText despite the tv prefix; tvFlat, tvFloor and tvStreet follow the same
   * pattern, and each has a matching TextView title field.
   */
  @NonNull
  public final EditText tvBuliding;

  @NonNull
  public final TextView tvBulidingTitle;

  /**
   * A TextView, not an EditText, unlike the building, flat, floor and street values, so its text
   * is not typed in through this field's type.
   */
  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvDistrictTitle;

  @NonNull
  public final EditText tvFlat;

  @NonNull
  public final TextView tvFlatTitle;

  @NonNull
  public final EditText tvFloor;

  @NonNull
  public final TextView tvFloorTitle;

  @NonNull
  public final EditText tvStreet;

  @NonNull
  public final TextView tvStreetTitle;

  /**
   * Private, so instances only come from bind, which guarantees each of the sixteen arguments is
   * non-null.
   */
  private FragmentAddressEditBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnConfirm, @NonNull ImageView ivDistrict,
      @NonNull RelativeLayout layoutDistrict, @NonNull RelativeLayout layoutToolbar,
      @NonNull TextView toolbartext, @NonNull EditText tvBuliding, @NonNull TextView tvBulidingTitle,
      @NonNull TextView tvDistrict, @NonNull TextView tvDistrictTitle, @NonNull EditText tvFlat,
      @NonNull TextView tvFlatTitle, @NonNull EditText tvFloor, @NonNull TextView tvFloorTitle,
      @NonNull EditText tvStreet, @NonNull TextView tvStreetTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.ivDistrict = ivDistrict;
    this.layoutDistrict = layoutDistrict;
    this.layoutToolbar = layoutToolbar;
    this.toolbartext = toolbartext;
    this.tvBuliding = tvBuliding;
    this.tvBulidingTitle = tvBulidingTitle;
    this.tvDistrict = tvDistrict;
    this.tvDistrictTitle = tvDistrictTitle;
    this.tvFlat = tvFlat;
    this.tvFlatTitle = tvFlatTitle;
    this.tvFloor = tvFloor;
    this.tvFloorTitle = tvFloorTitle;
    this.tvStreet = tvStreet;
    this.tvStreetTitle = tvStreetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attachToRoot is false so the inflater returns the
    // layout root itself, not parent.
    View root = inflater.inflate(R.layout.fragment_address_edit, parent, false);
    if (attachToParent) {
      // Adds the root by hand when asked, which requires parent to be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup overwrites id before searching, so a break leaves the id of the first missing
    // view; e.g. if the ten views up to tvFlat are found but tvFlatTitle is not, the error names
    // tvFlatTitle and the last four are never looked up.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivDistrict;
      ImageView ivDistrict = ViewBindings.findChildViewById(rootView, id);
      if (ivDistrict == null) {
        break missingId;
      }

      id = R.id.layoutDistrict;
      RelativeLayout layoutDistrict = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistrict == null) {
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

      id = R.id.tvBuliding;
      EditText tvBuliding = ViewBindings.findChildViewById(rootView, id);
      if (tvBuliding == null) {
        break missingId;
      }

      id = R.id.tvBulidingTitle;
      TextView tvBulidingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBulidingTitle == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvDistrictTitle;
      TextView tvDistrictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrictTitle == null) {
        break missingId;
      }

      id = R.id.tvFlat;
      EditText tvFlat = ViewBindings.findChildViewById(rootView, id);
      if (tvFlat == null) {
        break missingId;
      }

      id = R.id.tvFlatTitle;
      TextView tvFlatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlatTitle == null) {
        break missingId;
      }

      id = R.id.tvFloor;
      EditText tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tvFloorTitle;
      TextView tvFloorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorTitle == null) {
        break missingId;
      }

      id = R.id.tvStreet;
      EditText tvStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvStreet == null) {
        break missingId;
      }

      id = R.id.tvStreetTitle;
      TextView tvStreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the argument order must match the
      // constructor's parameter list exactly, since several neighbours share a type and would
      // compile if swapped.
      return new FragmentAddressEditBinding((RelativeLayout) rootView, btnClose, btnConfirm,
          ivDistrict, layoutDistrict, layoutToolbar, toolbartext, tvBuliding, tvBulidingTitle,
          tvDistrict, tvDistrictTitle, tvFlat, tvFlatTitle, tvFloor, tvFloorTitle, tvStreet,
          tvStreetTitle);
    }
    // Turns the failing int id into its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
