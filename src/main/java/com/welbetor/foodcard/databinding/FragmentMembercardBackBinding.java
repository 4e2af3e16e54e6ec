/*
 * Inflates the fragment_membercard_back layout and binds eleven of its views under a
 * RelativeLayout root: one ImageView, two LinearLayouts and eight TextViews. The inflate overloads
 * funnel into bind, which resolves each id in the declared order and aborts at the first view it
 * cannot find. The private constructor is the only writer of the final fields and is called from
 * bind alone, so a returned instance has every reference non-null.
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

public final class FragmentMembercardBackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final LinearLayout layoutAccPoint;

  @NonNull
  public final LinearLayout layoutExpiryDate;

  @NonNull
  public final TextView tvAccPointAndDate;

  @NonNull
  public final TextView tvAccPointNeed;

  @NonNull
  public final TextView tvAccPointTitle;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvExpiryDateTitle;

  @NonNull
  public final TextView tvPointExpiryDate;

  @NonNull
  public final TextView tvPointExpiryDateTitle;

  /**
   * Arguments are positional and eight share the TextView type, so swapping two of them in the
   * call from bind would still compile but point fields at the wrong views.
   */
  private FragmentMembercardBackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBarcode, @NonNull LinearLayout layoutAccPoint,
      @NonNull LinearLayout layoutExpiryDate, @NonNull TextView tvAccPointAndDate,
      @NonNull TextView tvAccPointNeed, @NonNull TextView tvAccPointTitle,
      @NonNull TextView tvBarcode, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvExpiryDateTitle, @NonNull TextView tvPointExpiryDate,
      @NonNull TextView tvPointExpiryDateTitle) {
    this.rootView = rootView;
    this.ivBarcode = ivBarcode;
    this.layoutAccPoint = layoutAccPoint;
    this.layoutExpiryDate = layoutExpiryDate;
    this.tvAccPointAndDate = tvAccPointAndDate;
    this.tvAccPointNeed = tvAccPointNeed;
    this.tvAccPointTitle = tvAccPointTitle;
    this.tvBarcode = tvBarcode;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateTitle = tvExpiryDateTitle;
    this.tvPointExpiryDate = tvPointExpiryDate;
    this.tvPointExpiryDateTitle = tvPointExpiryDateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembercardBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembercardBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_membercard_back, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembercardBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block sends every failed lookup to a single error path; id always holds the
    // most recent id tried, which is the missing one on break.
    missingId: {
      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      // Checked only after ivBarcode is found; when several views are missing, the earliest in
      // this sequence is the one reported.
      id = R.id.layoutAccPoint;
      LinearLayout layoutAccPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccPoint == null) {
        break missingId;
      }

      id = R.id.layoutExpiryDate;
      LinearLayout layoutExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvAccPointAndDate;
      TextView tvAccPointAndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccPointAndDate == null) {
        break missingId;
      }

      id = R.id.tvAccPointNeed;
      TextView tvAccPointNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAccPointNeed == null) {
        break missingId;
      }

      id = R.id.tvAccPointTitle;
      TextView tvAccPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccPointTitle == null) {
        break missingId;
      }

      // If tvBarcode alone is absent, id equals R.id.tvBarcode at the break, the exception names
      // that id, and the remaining four lookups are skipped.
      id = R.id.tvBarcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvExpiryDateTitle;
      TextView tvExpiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateTitle == null) {
        break missingId;
      }

      id = R.id.tvPointExpiryDate;
      TextView tvPointExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPointExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvPointExpiryDateTitle;
      TextView tvPointExpiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointExpiryDateTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root type fails with
      // ClassCastException only after all eleven lookups succeed.
      return new FragmentMembercardBackBinding((RelativeLayout) rootView, ivBarcode,
          layoutAccPoint, layoutExpiryDate, tvAccPointAndDate, tvAccPointNeed, tvAccPointTitle,
          tvBarcode, tvExpiryDate, tvExpiryDateTitle, tvPointExpiryDate, tvPointExpiryDateTitle);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
