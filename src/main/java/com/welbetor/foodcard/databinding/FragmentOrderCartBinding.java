/*
 * Gives typed access to the views of the fragment_order_cart layout, so callers do not have to
 * look each one up. The inflate methods build the view tree from that layout and pass its root to
 * bind. bind looks up every required child by ID and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. The constructor is private, so the
 * only ways to get an instance are inflate and bind. Every field is final, so an instance keeps
 * the views that were found when bind ran.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

/**
 * Implements ViewBinding, whose one method, getRoot, returns the top view of the layout. A
 * fragment or activity can show that view and reach its children through the public fields.
 */
public final class FragmentOrderCartBinding implements ViewBinding {
  /**
   * Private and read only through getRoot. It holds the view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once, in the constructor, and never changed. Each one is
   * non-null, because bind builds no instance while any of these views is missing.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutCloseBalance;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutGiftCard;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutOpenBalance;

  @NonNull
  public final RelativeLayout layoutOutlet;

  /**
   * These three lists are only looked up here. Nothing in this class sets an adapter or a layout
   * manager on them, so the caller has to do that before they show any rows.
   */
  @NonNull
  public final RecyclerView recycleDetailTotalView;

  @NonNull
  public final RecyclerView recycleDetailView;

  @NonNull
  public final RecyclerView recycleOptionView;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlHour;

  @NonNull
  public final RelativeLayout rlPayment;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvCloseBalance;

  @NonNull
  public final TextView tvCloseTitle;

  @NonNull
  public final TextView tvGiftCard;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvOpenBalance;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvOrderMode;

  @NonNull
  public final TextView tvOutlet;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPhone;

  /**
   * Declared as RelativeLayout. If the element type for this ID changes in the layout, this type
   * and the matching local in bind must change with it, or the assignment from the generic lookup
   * fails at runtime with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout vGooglePay;

  /**
   * The three line views are typed as plain View, so only View methods such as setVisibility are
   * available on them.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, so
   * swapping two TextView or RelativeLayout arguments would still compile and would silently
   * attach the wrong view to a field.
   */
  private FragmentOrderCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivAddress, @NonNull ImageView ivHour, @NonNull ImageView ivPayment,
      @NonNull ImageView ivPhone, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutCloseBalance, @NonNull RelativeLayout layoutFooter,
      @NonNull RelativeLayout layoutGiftCard, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutOpenBalance, @NonNull RelativeLayout layoutOutlet,
      @NonNull RecyclerView recycleDetailTotalView, @NonNull RecyclerView recycleDetailView,
      @NonNull RecyclerView recycleOptionView, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlHour, @NonNull RelativeLayout rlPayment,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvAddress, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvCart,
      @NonNull TextView tvCloseBalance, @NonNull TextView tvCloseTitle,
      @NonNull TextView tvGiftCard, @NonNull TextView tvHour, @NonNull TextView tvOpenBalance,
      @NonNull TextView tvOpenTitle, @NonNull TextView tvOrderMode, @NonNull TextView tvOutlet,
      @NonNull TextView tvPayment, @NonNull TextView tvPhone,
      @NonNull RelativeLayout vGooglePay, @NonNull View viewLine1, @NonNull View viewLine3,
      @NonNull View viewLine4) {
    this.rootView = rootView;
    this.img = img;
    this.ivAddress = ivAddress;
    this.ivHour = ivHour;
    this.ivPayment = ivPayment;
    this.ivPhone = ivPhone;
    this.layoutAmount = layoutAmount;
    this.layoutCloseBalance = layoutCloseBalance;
    this.layoutFooter = layoutFooter;
    this.layoutGiftCard = layoutGiftCard;
    this.layoutHeader = layoutHeader;
    this.layoutOpenBalance = layoutOpenBalance;
    this.layoutOutlet = layoutOutlet;
    this.recycleDetailTotalView = recycleDetailTotalView;
    this.recycleDetailView = recycleDetailView;
    this.recycleOptionView = recycleOptionView;
    this.rlAddress = rlAddress;
    this.rlHour = rlHour;
    this.rlPayment = rlPayment;
    this.rlPhone = rlPhone;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCart = tvCart;
    this.tvCloseBalance = tvCloseBalance;
    this.tvCloseTitle = tvCloseTitle;
    this.tvGiftCard = tvGiftCard;
    this.tvHour = tvHour;
    this.tvOpenBalance = tvOpenBalance;
    this.tvOpenTitle = tvOpenTitle;
    this.tvOrderMode = tvOrderMode;
    this.tvOutlet = tvOutlet;
    this.tvPayment = tvPayment;
    this.tvPhone = tvPhone;
    this.vGooglePay = vGooglePay;
    this.viewLine1 = viewLine1;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  /**
   * Returns the stored root itself, the same object on every call, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, the root element's layout_ attributes have
   * nothing to be resolved against, so the caller must size the view when it adds it somewhere.
   */
  @NonNull
  public static FragmentOrderCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and then attaches by hand if asked. This way the method always gets the
    // layout root back, not the parent, which LayoutInflater returns when it attaches the view
    // itself. Passing the parent still lets the root get layout params that fit that parent. If
    // attachToParent is true but parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_order_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached. If a required view is missing, the exception
    // comes out with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every required ID. A root of another type
   * passes every lookup and fails only at the cast in the return, with a ClassCastException rather
   * than the missing-view message.
   */
  @NonNull
  public static FragmentOrderCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break here skips the return and falls through to the throw below. At that point id still
    // holds the last ID tried, which is the one that was not found.
    missingId: {
      // The checks run in the same order as the fields are declared, so if several views are
      // missing, only the earliest is reported. For example, if both img and tvPhone are absent,
      // the message names img and tvPhone is never looked up.
      id = R.id.img;
      // The lookup is generic, so the result is assigned straight to the declared type with no
      // explicit cast. If the view has a different type, the failure happens here, not in the
      // constructor.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivHour;
      ImageView ivHour = ViewBindings.findChildViewById(rootView, id);
      if (ivHour == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutCloseBalance;
      LinearLayout layoutCloseBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseBalance == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutGiftCard;
      RelativeLayout layoutGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftCard == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutOpenBalance;
      LinearLayout layoutOpenBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenBalance == null) {
        break missingId;
      }

      id = R.id.layoutOutlet;
      RelativeLayout layoutOutlet = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutlet == null) {
        break missingId;
      }

      id = R.id.recycleDetailTotalView;
      RecyclerView recycleDetailTotalView = ViewBindings.findChildViewById(rootView, id);
      if (recycleDetailTotalView == null) {
        break missingId;
      }

      id = R.id.recycleDetailView;
      RecyclerView recycleDetailView = ViewBindings.findChildViewById(rootView, id);
      if (recycleDetailView == null) {
        break missingId;
      }

      id = R.id.recycleOptionView;
      RecyclerView recycleOptionView = ViewBindings.findChildViewById(rootView, id);
      if (recycleOptionView == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlHour;
      RelativeLayout rlHour = ViewBindings.findChildViewById(rootView, id);
      if (rlHour == null) {
        break missingId;
      }

      id = R.id.rlPayment;
      RelativeLayout rlPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlPayment == null) {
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

      id = R.id.tvCart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvCloseBalance;
      TextView tvCloseBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBalance == null) {
        break missingId;
      }

      id = R.id.tvCloseTitle;
      TextView tvCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftCard;
      TextView tvGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCard == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvOpenBalance;
      TextView tvOpenBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBalance == null) {
        break missingId;
      }

      id = R.id.tvOpenTitle;
      TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderMode;
      TextView tvOrderMode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMode == null) {
        break missingId;
      }

      id = R.id.tvOutlet;
      TextView tvOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlet == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // A missing vGooglePay stops construction just as a missing text view does. A layout variant
      // that leaves out this section therefore cannot be bound by this class.
      id = R.id.vGooglePay;
      RelativeLayout vGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (vGooglePay == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.viewLine4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // This is reached only when all 37 child lookups returned non-null. The root is cast to
      // RelativeLayout only at this point, after every child has been found.
      return new FragmentOrderCartBinding((RelativeLayout) rootView, img, ivAddress, ivHour,
          ivPayment, ivPhone, layoutAmount, layoutCloseBalance, layoutFooter, layoutGiftCard,
          layoutHeader, layoutOpenBalance, layoutOutlet, recycleDetailTotalView, recycleDetailView,
          recycleOptionView, rlAddress, rlHour, rlPayment, rlPhone, tvAddress, tvAmount,
          tvAmountTitle, tvCart, tvCloseBalance, tvCloseTitle, tvGiftCard, tvHour, tvOpenBalance,
          tvOpenTitle, tvOrderMode, tvOutlet, tvPayment, tvPhone, vGooglePay, viewLine1, viewLine3,
          viewLine4);
    }
    // The full resource name goes into the message, for example "com.welbetor.foodcard:id/tvPhone" when
    // tvPhone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException as the error type. A caller catching a more specific exception
    // will not catch this, and the fragment fails while creating its view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
