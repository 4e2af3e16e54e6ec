/*
 * Binds the row_news layout. An inflate overload builds the tree, and bind checks for two
 * ImageViews and two TextViews. It then wraps them with the LinearLayout root through the private
 * constructor, and the final fields keep the binding tied to that one tree.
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

public final class RowNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * A separate ImageView from img, looked up under its own ID R.id.imgIsNew; both must be present.
   */
  @NonNull
  public final ImageView imgIsNew;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private RowNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgIsNew, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.imgIsNew = imgIsNew;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes apply only once it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView here, never by the inflater. attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static RowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up img, imgIsNew, tvDesc and tvTitle in that order. If imgIsNew is absent, id still
   * holds its ID when the block is left, and the two TextViews are never searched.
   */
  @NonNull
  public static RowNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgIsNew;
      ImageView imgIsNew = ViewBindings.findChildViewById(rootView, id);
      if (imgIsNew == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or ClassCastException is thrown.
      return new RowNewsBinding((LinearLayout) rootView, img, imgIsNew, tvDesc, tvTitle);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
