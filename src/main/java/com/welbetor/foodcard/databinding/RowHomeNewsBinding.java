/*
 * Binds the row_home_news layout to typed fields: a LinearLayout root, two ImageViews, two
 * RelativeLayouts and four TextViews, one of them tvDesc. The methods fit together like those of
 * the other row bindings. inflate creates the tree from the layout, bind resolves each child by id
 * in a fixed order, and the private constructor only stores what bind found. Any missing child
 * makes bind throw instead of returning a binding with gaps.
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

public final class RowHomeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivViewAll;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutViewAll;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  private RowHomeNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivViewAll, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutViewAll, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.img = img;
    this.ivViewAll = ivViewAll;
    this.layoutHeader = layoutHeader;
    this.layoutViewAll = layoutViewAll;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree that is not placed in any container; the caller attaches getRoot later.
   */
  @NonNull
  public static RowHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root even when a
    // parent is given, while layout params still come from parent.
    View root = inflater.inflate(R.layout.row_home_news, parent, false);
    if (attachToParent) {
      // Attaching dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids. Lookups run img, ivViewAll, layoutHeader,
   * layoutViewAll, tvDesc, tvName, tvTitle, tvViewAll and stop at the first null.
   */
  @NonNull
  public static RowHomeNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivViewAll;
      ImageView ivViewAll = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAll == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutViewAll;
      RelativeLayout layoutViewAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAll == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root is cast to LinearLayout, so a layout with another
      // root type fails here.
      return new RowHomeNewsBinding((LinearLayout) rootView, img, ivViewAll, layoutHeader,
          layoutViewAll, tvDesc, tvName, tvTitle, tvViewAll);
    }
    // Converts the numeric id into its resource name; a missing tvDesc, for example, gives a
    // message ending in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
