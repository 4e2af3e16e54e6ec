/*
 * Gathers typed references to the 36 child views of the activity_qmi layout plus its
 * RelativeLayout root. The inflate methods create the layout and hand its root to bind. bind looks
 * up each view by id, in the same order as the fields and constructor parameters, and stops at the
 * first one that is absent. Otherwise it passes all of them to the private constructor, so an
 * instance exists only when every view was found, and its final fields never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityQmiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so a Button in the layout also fits, since Button extends TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout contentQMI;

  /**
   * Uses the androidx CardView class, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final CardView cvOutlet;

  /**
   * Each ImageView field accepts any subclass, for example an ImageButton.
   */
  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final ImageView imgOutlet;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivPeriod;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivTicket;

  @NonNull
  public final RelativeLayout layoutLast;

  @NonNull
  public final LinearLayout layoutTicket;

  @NonNull
  public final RelativeLayout layoutTicketInfo;

  @NonNull
  public final RelativeLayout layoutUpdateTime;

  /**
   * Typed as the androidx SwipeRefreshLayout, unlike the CustomSwipeRefreshLayout held by
   * ActivityOrderMenuBinding, so each layout's class must match its own binding.
   */
  @NonNull
  public final SwipeRefreshLayout qmiSwipeRefresh;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlHour;

  @NonNull
  public final RelativeLayout rlOutletPhone;

  @NonNull
  public final RelativeLayout rlPayment;

  @NonNull
  public final RelativeLayout rlPeriod;

  /**
   * Holds only the view; nothing in this binding sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvQueues;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvOutletPhone;

  @NonNull
  public final TextView tvOutletTitle;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvStatus;

  /**
   * AutofitTextView comes from the me.grantland library, so a plain TextView with this id would
   * fail in bind with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvTicket;

  @NonNull
  public final TextView tvTicketLast;

  @NonNull
  public final TextView tvTicketLastTitle;

  @NonNull
  public final TextView tvTicketTitle;

  @NonNull
  public final TextView tvUpdateAt;

  @NonNull
  public final TextView tvUpdateAtTitle;

  /**
   * Kept as a plain View, so any view class is accepted for this id.
   */
  @NonNull
  public final View viewLine1;

  /**
   * Many parameters share a type, such as the thirteen TextViews. The compiler cannot catch two of
   * them swapped, so the argument order in bind must match this list.
   */
  private ActivityQmiBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout contentQMI, @NonNull CardView cvOutlet, @NonNull ImageView imgBG,
      @NonNull ImageView imgOutlet, @NonNull ImageView ivAddress, @NonNull ImageView ivHour,
      @NonNull ImageView ivPayment, @NonNull ImageView ivPeriod, @NonNull ImageView ivPhone,
      @NonNull ImageView ivTicket, @NonNull RelativeLayout layoutLast,
      @NonNull LinearLayout layoutTicket, @NonNull RelativeLayout layoutTicketInfo,
      @NonNull RelativeLayout layoutUpdateTime, @NonNull SwipeRefreshLayout qmiSwipeRefresh,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlHour,
      @NonNull RelativeLayout rlOutletPhone, @NonNull RelativeLayout rlPayment,
      @NonNull RelativeLayout rlPeriod, @NonNull RecyclerView rvQueues, @NonNull TextView tvAddress,
      @NonNull TextView tvHour, @NonNull TextView tvOutletPhone, @NonNull TextView tvOutletTitle,
      @NonNull TextView tvPayment, @NonNull TextView tvPeriod, @NonNull TextView tvStatus,
      @NonNull AutofitTextView tvTicket, @NonNull TextView tvTicketLast,
      @NonNull TextView tvTicketLastTitle, @NonNull TextView tvTicketTitle,
      @NonNull TextView tvUpdateAt, @NonNull TextView tvUpdateAtTitle, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentQMI = contentQMI;
    this.cvOutlet = cvOutlet;
    this.imgBG = imgBG;
    this.imgOutlet = imgOutlet;
    this.ivAddress = ivAddress;
    this.ivHour = ivHour;
    this.ivPayment = ivPayment;
    this.ivPeriod = ivPeriod;
    this.ivPhone = ivPhone;
    this.ivTicket = ivTicket;
    this.layoutLast = layoutLast;
    this.layoutTicket = layoutTicket;
    this.layoutTicketInfo = layoutTicketInfo;
    this.layoutUpdateTime = layoutUpdateTime;
    this.qmiSwipeRefresh = qmiSwipeRefresh;
    this.rlAddress = rlAddress;
    this.rlHour = rlHour;
    this.rlOutletPhone = rlOutletPhone;
    this.rlPayment = rlPayment;
    this.rlPeriod = rlPeriod;
    this.rvQueues = rvQueues;
    this.tvAddress = tvAddress;
    this.tvHour = tvHour;
    this.tvOutletPhone = tvOutletPhone;
    this.tvOutletTitle = tvOutletTitle;
    this.tvPayment = tvPayment;
    this.tvPeriod = tvPeriod;
    this.tvStatus = tvStatus;
    this.tvTicket = tvTicket;
    this.tvTicketLast = tvTicketLast;
    this.tvTicketLastTitle = tvTicketLastTitle;
    this.tvTicketTitle = tvTicketTitle;
    this.tvUpdateAt = tvUpdateAt;
    this.tvUpdateAtTitle = tvUpdateAtTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view passed to bind, already typed as RelativeLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityQmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from its XML layout_ attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards means parent, when given, only shapes layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQmiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All 36 lookups run in sequence, each a fresh search of the tree. Calling bind once per
    // inflated root and keeping the result avoids repeating those searches.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns whatever type the variable declares. A view of another class
      // under this id throws ClassCastException at this assignment instead of reaching the null
      // check.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.contentQMI;
      // The search descends through nested groups, so a view need not be a direct child of the
      // root to be found; the root itself is never matched.
      LinearLayout contentQMI = ViewBindings.findChildViewById(rootView, id);
      if (contentQMI == null) {
        break missingId;
      }

      id = R.id.cvOutlet;
      CardView cvOutlet = ViewBindings.findChildViewById(rootView, id);
      if (cvOutlet == null) {
        break missingId;
      }

      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      id = R.id.imgOutlet;
      ImageView imgOutlet = ViewBindings.findChildViewById(rootView, id);
      if (imgOutlet == null) {
        break missingId;
      }

      // The icon lookups from here to ivTicket fail in field order, so with ivHour and ivPhone
      // both absent the error names ivHour.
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

      id = R.id.ivPeriod;
      ImageView ivPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivTicket;
      ImageView ivTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket == null) {
        break missingId;
      }

      id = R.id.layoutLast;
      RelativeLayout layoutLast = ViewBindings.findChildViewById(rootView, id);
      if (layoutLast == null) {
        break missingId;
      }

      id = R.id.layoutTicket;
      LinearLayout layoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicket == null) {
        break missingId;
      }

      id = R.id.layoutTicketInfo;
      RelativeLayout layoutTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketInfo == null) {
        break missingId;
      }

      id = R.id.layoutUpdateTime;
      RelativeLayout layoutUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateTime == null) {
        break missingId;
      }

      id = R.id.qmiSwipeRefresh;
      SwipeRefreshLayout qmiSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qmiSwipeRefresh == null) {
        break missingId;
      }

      // Every lookup follows the same three steps: set id, search, break on null. A new view needs
      // all three, plus a field, a constructor parameter and a constructor argument, each in
      // matching position.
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

      id = R.id.rlOutletPhone;
      RelativeLayout rlOutletPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlOutletPhone == null) {
        break missingId;
      }

      id = R.id.rlPayment;
      RelativeLayout rlPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlPayment == null) {
        break missingId;
      }

      id = R.id.rlPeriod;
      RelativeLayout rlPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rlPeriod == null) {
        break missingId;
      }

      // A missing rvQueues stops bind just like a missing label; no view in this layout is
      // optional.
      id = R.id.rvQueues;
      RecyclerView rvQueues = ViewBindings.findChildViewById(rootView, id);
      if (rvQueues == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvOutletPhone;
      TextView tvOutletPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletPhone == null) {
        break missingId;
      }

      id = R.id.tvOutletTitle;
      TextView tvOutletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOutletTitle == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // The TextView lookups from here accept Button, EditText or any other TextView subclass, for
      // the same reason as btnCancel.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      AutofitTextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tvTicketLast;
      TextView tvTicketLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketLast == null) {
        break missingId;
      }

      id = R.id.tvTicketLastTitle;
      TextView tvTicketLastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketLastTitle == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateAt;
      TextView tvUpdateAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAt == null) {
        break missingId;
      }

      id = R.id.tvUpdateAtTitle;
      TextView tvUpdateAtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAtTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 36 views were found.
      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Since most of them share
      // types, a reordering here would compile and silently bind fields to the wrong views.
      return new ActivityQmiBinding((RelativeLayout) rootView, btnCancel, contentQMI, cvOutlet,
          imgBG, imgOutlet, ivAddress, ivHour, ivPayment, ivPeriod, ivPhone, ivTicket, layoutLast,
          layoutTicket, layoutTicketInfo, layoutUpdateTime, qmiSwipeRefresh, rlAddress, rlHour,
          rlOutletPhone, rlPayment, rlPeriod, rvQueues, tvAddress, tvHour, tvOutletPhone,
          tvOutletTitle, tvPayment, tvPeriod, tvStatus, tvTicket, tvTicketLast, tvTicketLastTitle,
          tvTicketTitle, tvUpdateAt, tvUpdateAtTitle, viewLine1);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full package:type/entry name for the message, such as one ending in id/btnCancel when
    // btnCancel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
