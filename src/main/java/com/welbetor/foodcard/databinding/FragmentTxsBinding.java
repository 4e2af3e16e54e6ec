/*
 * Binds the fragment_txs layout: a RelativeLayout root with a LinearLayout, layoutHeader, a
 * RecyclerView, list, five header TextViews and a TextView, tvNoRecord. inflate builds the tree
 * and passes it to bind. bind resolves all eight children by ID in a fixed order and stops at the
 * first absent one, throwing NullPointerException with its resource name. A binding is built only
 * when every child exists, so all public fields are non-null.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentTxsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  @NonNull
  public final TextView tvHeader4;

  @NonNull
  public final TextView tvHeader5;

  @NonNull
  public final TextView tvNoRecord;

  /**
   * Parameters are positional, and seven of them share the TextView type. Reordering them here
   * without doing the same in bind would silently swap views.
   */
  private FragmentTxsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutHeader,
      @NonNull RecyclerView list, @NonNull TextView tvHeader1, @NonNull TextView tvHeader2,
      @NonNull TextView tvHeader3, @NonNull TextView tvHeader4, @NonNull TextView tvHeader5,
      @NonNull TextView tvNoRecord) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.list = list;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
    this.tvHeader5 = tvHeader5;
    this.tvNoRecord = tvNoRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTxsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent; the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTxsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate, so bind receives this layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_txs, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTxsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // layoutHeader and list are checked before the header cells, so a missing list is reported
      // ahead of any missing header.
      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Each header cell has its own ID. A layout with only three cells fails at tvHeader4 and
      // reports "com.welbetor.foodcard:id/tvHeader4"; tvHeader5 is never checked.
      id = R.id.tvHeader1;
      TextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvHeader3;
      TextView tvHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tvHeader4;
      TextView tvHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader4 == null) {
        break missingId;
      }

      id = R.id.tvHeader5;
      TextView tvHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader5 == null) {
        break missingId;
      }

      // tvNoRecord is checked last, so its absence is reported only when every earlier view is
      // present.
      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      // The header cells must stay in 1 to 5 order to match the constructor's parameters.
      return new FragmentTxsBinding((RelativeLayout) rootView, layoutHeader, list, tvHeader1,
          tvHeader2, tvHeader3, tvHeader4, tvHeader5, tvNoRecord);
    }
    // Reached only through a break; id holds the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
