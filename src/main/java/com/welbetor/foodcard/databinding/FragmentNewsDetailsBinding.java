/*
 * Wraps the fragment_news_details layout, whose RelativeLayout root holds a close button, a share
 * image with its layout, an image, name and title layouts and two TextViews, as typed fields.
 * inflate builds the tree and calls bind. bind looks up eight children by id and reuses the root
 * itself as layoutContent. It returns an instance only when every lookup succeeds, otherwise it
 * throws naming the first missing view.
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

public final class FragmentNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * layoutContent and rootView end up as the same RelativeLayout, since bind passes the root for
   * both.
   */
  private FragmentNewsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView btnShare, @NonNull ImageView img, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutName, @NonNull RelativeLayout layoutShare,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.img = img;
    this.layoutContent = layoutContent;
    this.layoutName = layoutName;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and a true flag with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run btnClose, btnShare, img, then layoutName through tvName, so the error always
    // names the earliest missing view in that order.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // layoutContent is the root itself, not a child. findChildViewById searches only beneath the
      // given view, so the root is cast directly and needs no null check. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.layoutName;
      // The type comes from the variable, so a view with this id that is not a RelativeLayout
      // throws ClassCastException rather than being reported as missing.
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as layoutContent.
      return new FragmentNewsDetailsBinding((RelativeLayout) rootView, btnClose, btnShare, img,
          layoutContent, layoutName, layoutShare, layoutTitle, tvDesc, tvName);
    }
    // id still holds the id that failed, and it is converted into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
