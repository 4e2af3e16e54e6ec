/*
 * Inflates the fragment_member_registration_type layout and keeps typed, final references to five
 * of its views plus the LinearLayout root. Both inflate overloads end in bind, which looks the
 * views up by id in a fixed order and builds an instance only when every lookup succeeds.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

public final class FragmentMemberRegistrationTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final LinearLayout layoutSocial;

  /**
   * Holds the nested ActivityAppbarBinding built from the found view, not the view itself.
   */
  @NonNull
  public final ActivityAppbarBinding layoutbar;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final EditText txtEmail;

  private FragmentMemberRegistrationTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRegistration, @NonNull LinearLayout layoutSocial,
      @NonNull ActivityAppbarBinding layoutbar, @NonNull TextView tvOr,
      @NonNull EditText txtEmail) {
    this.rootView = rootView;
    this.btnRegistration = btnRegistration;
    this.layoutSocial = layoutSocial;
    this.layoutbar = layoutbar;
    this.tvOr = tvOr;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberRegistrationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left detached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberRegistrationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs; true
    // would return parent instead.
    View root = inflater.inflate(R.layout.fragment_member_registration_type, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberRegistrationTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent view; if only
    // layoutSocial is missing, the message names layoutSocial.
    missingId: {
      id = R.id.btnRegistration;
      Button btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.layoutSocial;
      LinearLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }

      id = R.id.layoutbar;
      View layoutbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutbar == null) {
        break missingId;
      }
      // Runs only after layoutbar is known to be non-null.
      ActivityAppbarBinding binding_layoutbar = ActivityAppbarBinding.bind(layoutbar);

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new FragmentMemberRegistrationTypeBinding((LinearLayout) rootView, btnRegistration,
          layoutSocial, binding_layoutbar, tvOr, txtEmail);
    }
    // Converts the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
