/*
 * Holds direct references to the views of the fragment_order_receipt layout, so callers read them
 * as fields instead of repeating id lookups. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up all 32 required children by id in a fixed order and only
 * calls the private constructor once every lookup has succeeded. Otherwise it throws
 * NullPointerException naming the first id not found. The root must be a RelativeLayout, because
 * bind casts it to one.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Implements ViewBinding so that code holding any binding can reach the inflated tree through
 * getRoot without knowing this type.
 */
public final class FragmentOrderReceiptBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts whatever view it receives to RelativeLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child found under the R.id of the same name. All are
   * assigned once in the constructor, and none is null, because bind builds an instance only after
   * every lookup returned a view.
   */
  @NonNull
  public final Button btnAgain;

  @NonNull
  public final LinearLayout cvOutlet;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivHour;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final RelativeLayout layoutContact;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutOutlet;

  /**
   * The three RecyclerViews are only located here. Nothing in this class attaches an adapter or
   * layout manager, so the caller must set both before any rows appear.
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
  public final TextView tvContact;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOrderMode;

  @NonNull
  public final TextView tvOutlet;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so bind accepts any view type under these ids, while the typed fields
   * above must match their declared class.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine6;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * on every field. The constructor itself checks nothing.
   */
  private FragmentOrderReceiptBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAgain,
      @NonNull LinearLayout cvOutlet, @NonNull ImageView ivAddress, @NonNull ImageView ivHour,
      @NonNull ImageView ivPayment, @NonNull ImageView ivPhone,
      @NonNull RelativeLayout layoutContact, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutHeader, @NonNull RelativeLayout layoutOutlet,
      @NonNull RecyclerView recycleDetailTotalView, @NonNull RecyclerView recycleDetailView,
      @NonNull RecyclerView recycleOptionView, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlHour, @NonNull RelativeLayout rlPayment,
      @NonNull RelativeLayout rlPhone, @NonNull TextView tvAddress, @NonNull TextView tvContact,
      @NonNull TextView tvDeliveryAddress, @NonNull TextView tvHour, @NonNull TextView tvMessage,
      @NonNull TextView tvOrderMode, @NonNull TextView tvOutlet, @NonNull TextView tvPayment,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle, @NonNull View viewLine1,
      @NonNull View viewLine3, @NonNull View viewLine4, @NonNull View viewLine5,
      @NonNull View viewLine6) {
    // Plain assignments with no validation. Any null or wrong value would have to come from bind,
    // which rules it out before calling here.
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.cvOutlet = cvOutlet;
    this.ivAddress = ivAddress;
    this.ivHour = ivHour;
    this.ivPayment = ivPayment;
    this.ivPhone = ivPhone;
    this.layoutContact = layoutContact;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.layoutOutlet = layoutOutlet;
    this.recycleDetailTotalView = recycleDetailTotalView;
    this.recycleDetailView = recycleDetailView;
    this.recycleOptionView = recycleOptionView;
    this.rlAddress = rlAddress;
    this.rlHour = rlHour;
    this.rlPayment = rlPayment;
    this.rlPhone = rlPhone;
    this.tvAddress = tvAddress;
    this.tvContact = tvContact;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvHour = tvHour;
    this.tvMessage = tvMessage;
    this.tvOrderMode = tvOrderMode;
    this.tvOutlet = tvOutlet;
    this.tvPayment = tvPayment;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received. After inflate with attachToParent true, that is the
    // child added to the parent, not the parent itself.
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_* attributes, so the root gets
    // LayoutParams only when the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attaching. With true, inflate would return
    // parent instead of the layout's root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_order_receipt, parent, false);
    // Attaching adds the view manually after inflation. A true flag with a null parent throws
    // NullPointerException on addView, so callers must supply a parent whenever they ask to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a lookup failure throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from fragment_order_receipt, for example a fragment's
   * view. Its children are searched, not the view itself, so passing a container that merely holds
   * the layout fails at the cast or at a lookup.
   */
  @NonNull
  public static FragmentOrderReceiptBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The labelled block ends in a return. Control reaches the code after it only through a break,
    // so the throw below runs only when some lookup returned null.
    missingId: {
      // id is set before each lookup, so at any break it still holds the id that just failed.
      id = R.id.btnAgain;
      // findChildViewById returns null when no descendant has the id. It infers the result type
      // from the variable, so a view of another class under this id fails with ClassCastException
      // rather than a null.
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.cvOutlet;
      LinearLayout cvOutlet = ViewBindings.findChildViewById(rootView, id);
      if (cvOutlet == null) {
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

      id = R.id.layoutContact;
      RelativeLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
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

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAddress;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.viewLine5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.viewLine6;
      View viewLine6 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine6 == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeeded. The cast to RelativeLayout is the last check
      // on the root's type.
      return new FragmentOrderReceiptBinding((RelativeLayout) rootView, btnAgain, cvOutlet,
          ivAddress, ivHour, ivPayment, ivPhone, layoutContact, layoutContent, layoutHeader,
          layoutOutlet, recycleDetailTotalView, recycleDetailView, recycleOptionView, rlAddress,
          rlHour, rlPayment, rlPhone, tvAddress, tvContact, tvDeliveryAddress, tvHour, tvMessage,
          tvOrderMode, tvOutlet, tvPayment, tvPhone, tvTitle, viewLine1, viewLine3, viewLine4,
          viewLine5, viewLine6);
    }
    // Only the first absent id is reported, even if several are missing. If tvHour were absent,
    // the lookups from btnAgain through rlPhone, tvAddress, tvContact and tvDeliveryAddress would
    // succeed, id would equal R.id.tvHour, and getResourceName would give a name of the form
    // package:id/tvHour.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the message says which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
