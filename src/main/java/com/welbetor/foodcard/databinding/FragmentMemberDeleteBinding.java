/*
 * Binds the fragment_member_delete layout's button, switch and two text views to typed fields.
 * inflate inflates the layout and passes its root to bind, which looks up the four IDs in order
 * and throws a NullPointerException naming the first one that is absent. The private constructor
 * runs only after all four are found, and the root must be a LinearLayout for the cast in bind to
 * succeed.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMemberDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * A SwitchCompat whose checked state is read through isChecked. Nothing here links it to
   * btnDelete, so enabling or gating the button on the switch's state is up to the caller.
   */
  @NonNull
  public final SwitchCompat chkTC;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  private FragmentMemberDeleteBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull SwitchCompat chkTC, @NonNull TextView tvConfirm, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.chkTC = chkTC;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the inflated root rather than the parent. An
    // attachToParent of true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_member_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberDeleteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.chkTC;
      SwitchCompat chkTC = ViewBindings.findChildViewById(rootView, id);
      if (chkTC == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new FragmentMemberDeleteBinding((LinearLayout) rootView, btnDelete, chkTC, tvConfirm,
          tvDesc);
    }
    // Reached only through a break. With btnDelete present but chkTC missing, id still holds
    // R.id.chkTC, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
