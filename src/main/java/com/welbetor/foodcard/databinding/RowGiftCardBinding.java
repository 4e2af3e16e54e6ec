/*
 * Gives typed access to the views of the row_gift_card layout. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up eight child views by id in a fixed order,
 * including a CardView. It passes them with the root to the private constructor. A failed lookup
 * skips construction and throws a NullPointerException that carries the missing view's resource
 * name, so a returned binding always has all fields set. The top view must be a LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

/**
 * The final public fields let callers fill each row's views directly, without a findViewById call
 * per view.
 */
public final class RowGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCard;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only through bind, after all eight views were found.
   */
  private RowGiftCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCard,
      @NonNull ImageView imgIcon, @NonNull RelativeLayout layoutTitle, @NonNull TextView tvAmount,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvManage, @NonNull TextView tvOther,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.imgIcon = imgIcon;
    this.layoutTitle = layoutTitle;
    this.tvAmount = tvAmount;
    this.tvExpiryDate = tvExpiryDate;
    this.tvManage = tvManage;
    this.tvOther = tvOther;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout found at inflation; the narrowed return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static RowGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.row_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGiftCardBinding bind(@NonNull View rootView) {
    // The block is left with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so with both imgIcon and tvAmount missing the exception
      // names imgIcon, the first one checked.
      id = R.id.cvCard;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvManage;
      TextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new RowGiftCardBinding((LinearLayout) rootView, cvCard, imgIcon, layoutTitle, tvAmount,
          tvExpiryDate, tvManage, tvOther, tvTitle);
    }
    // Gives the package:type/entry name, e.g. com.welbetor.foodcard:id/tvManage when tvManage is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a missing view in the layout rather than a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
