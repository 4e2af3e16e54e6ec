/*
 * Maps the views of the fragment_member_change_info layout onto typed, non-null fields, so callers
 * can reach them without repeated ID lookups. A caller either calls inflate, which inflates the
 * layout and hands its root to bind, or calls bind directly on a view tree it already holds. bind
 * looks up every required ID below the root in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names that ID. Only when all lookups succeed does it call
 * the private constructor, so an instance never exists with an unset field, and every field points
 * into the same tree that getRoot returns.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welbetor.foodcard.R;

/**
 * Instances hold nothing but final references to views. The widgets keep their own text, checked
 * and visibility state, so reading through a field always gives whatever was last set on that
 * widget.
 */
public final class FragmentMemberChangeInfoBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind and exposed only through getRoot, which is the ViewBinding
   * accessor for the layout's top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding attaches no listeners to any of its buttons, so click handling has to be set by
   * whoever holds the instance.
   */
  @NonNull
  public final Button btnCardBind;

  @NonNull
  public final Button btnChangeInfo;

  @NonNull
  public final Button btnChangePassword;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnLogout;

  /**
   * Typed as SwitchCompat, which is a CompoundButton, so its on/off state is read with isChecked
   * and watched with setOnCheckedChangeListener.
   */
  @NonNull
  public final SwitchCompat chkPromotion;

  /**
   * The layout* fields are LinearLayout containers below the root rather than input widgets, so
   * setVisibility on one affects everything inside that container at once.
   */
  @NonNull
  public final LinearLayout layoutBirth;

  @NonNull
  public final LinearLayout layoutCName;

  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final LinearLayout layoutMonth;

  @NonNull
  public final LinearLayout layoutSocial;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutYear;

  /**
   * Each radio button is bound on its own, separate from the RadioGroup fields below, so code can
   * set or read a single button directly.
   */
  @NonNull
  public final RadioButton rbGender1;

  @NonNull
  public final RadioButton rbGender2;

  @NonNull
  public final RadioButton rbGender3;

  @NonNull
  public final RadioButton rbTitle1;

  @NonNull
  public final RadioButton rbTitle2;

  @NonNull
  public final RadioButton rbTitle3;

  /**
   * RadioGroup.getCheckedRadioButtonId returns -1 when no button in the group is checked, so
   * callers must handle that value.
   */
  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final RadioGroup rgTitle;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvTitle;

  /**
   * getText on these EditText fields returns the live Editable, so it gives the current input at
   * the moment of the call, not a value captured at bind time.
   */
  @NonNull
  public final EditText txtCName;

  @NonNull
  public final EditText txtConfirmPassword;

  @NonNull
  public final EditText txtDay;

  @NonNull
  public final EditText txtFirstName;

  @NonNull
  public final EditText txtLastName;

  @NonNull
  public final EditText txtMonth;

  @NonNull
  public final EditText txtOldPassword;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final EditText txtYear;

  /**
   * Private, so bind is the only way to build an instance, and that is what ensures every argument
   * has already passed its null check. Many parameters share a type, so if the argument order in
   * bind ever stopped matching this list, the code would still compile but would wire the wrong
   * widget to a field.
   */
  private FragmentMemberChangeInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCardBind,
      @NonNull Button btnChangeInfo, @NonNull Button btnChangePassword,
      @NonNull Button btnDeleteAccount, @NonNull Button btnLogout,
      @NonNull SwitchCompat chkPromotion, @NonNull LinearLayout layoutBirth,
      @NonNull LinearLayout layoutCName, @NonNull LinearLayout layoutDay,
      @NonNull LinearLayout layoutGender, @NonNull LinearLayout layoutMonth,
      @NonNull LinearLayout layoutSocial, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayout layoutYear, @NonNull RadioButton rbGender1,
      @NonNull RadioButton rbGender2, @NonNull RadioButton rbGender3,
      @NonNull RadioButton rbTitle1, @NonNull RadioButton rbTitle2, @NonNull RadioButton rbTitle3,
      @NonNull RadioGroup rgGender, @NonNull RadioGroup rgTitle, @NonNull TextView tvBirth,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle, @NonNull TextView tvGenderTitle,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvMobile, @NonNull TextView tvMobileTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPasswordTitle,
      @NonNull TextView tvPromotion, @NonNull TextView tvTitle, @NonNull EditText txtCName,
      @NonNull EditText txtConfirmPassword, @NonNull EditText txtDay,
      @NonNull EditText txtFirstName, @NonNull EditText txtLastName, @NonNull EditText txtMonth,
      @NonNull EditText txtOldPassword, @NonNull EditText txtPassword, @NonNull EditText txtYear) {
    // Plain assignments with no checks; the @NonNull annotations are not enforced at runtime, and
    // only the lookups in bind keep these values non-null.
    this.rootView = rootView;
    this.btnCardBind = btnCardBind;
    this.btnChangeInfo = btnChangeInfo;
    this.btnChangePassword = btnChangePassword;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.chkPromotion = chkPromotion;
    this.layoutBirth = layoutBirth;
    this.layoutCName = layoutCName;
    this.layoutDay = layoutDay;
    this.layoutGender = layoutGender;
    this.layoutMonth = layoutMonth;
    this.layoutSocial = layoutSocial;
    this.layoutTitle = layoutTitle;
    this.layoutYear = layoutYear;
    this.rbGender1 = rbGender1;
    this.rbGender2 = rbGender2;
    this.rbGender3 = rbGender3;
    this.rbTitle1 = rbTitle1;
    this.rbTitle2 = rbTitle2;
    this.rbTitle3 = rbTitle3;
    this.rgGender = rgGender;
    this.rgTitle = rgTitle;
    this.tvBirth = tvBirth;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGenderTitle = tvGenderTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvMobile = tvMobile;
    this.tvMobileTitle = tvMobileTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvPromotion = tvPromotion;
    this.tvTitle = tvTitle;
    this.txtCName = txtCName;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtDay = txtDay;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtMonth = txtMonth;
    this.txtOldPassword = txtOldPassword;
    this.txtPassword = txtPassword;
    this.txtYear = txtYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the layout_width and layout_height set on the
   * layout's root into LayoutParams, so the returned root has none until it is added to a
   * container.
   */
  @NonNull
  public static FragmentMemberChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater would return the
    // parent instead of the inflated view, and bind needs the layout root. Passing parent still
    // lets the inflater build LayoutParams that suit that parent.
    View root = inflater.inflate(R.layout.fragment_member_change_info, parent, false);
    // When attachToParent is true, parent must be non-null: it is dereferenced here with no check,
    // so a null parent combined with true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID surfaces here as a NullPointerException from bind, after the view has already
    // been inflated and, if requested, added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's root and a LinearLayout. A root of a different type passes every
   * lookup and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentMemberChangeInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned just before each lookup, so when a break fires it still holds the ID that
    // was just searched for and not found.
    missingId: {
      id = R.id.btnCardBind;
      // findChildViewById searches the views below rootView by ID and returns null when none
      // matches. Its generic return type lets the result be assigned to Button without a written
      // cast.
      Button btnCardBind = ViewBindings.findChildViewById(rootView, id);
      if (btnCardBind == null) {
        break missingId;
      }

      id = R.id.btnChangeInfo;
      Button btnChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeInfo == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.chkPromotion;
      SwitchCompat chkPromotion = ViewBindings.findChildViewById(rootView, id);
      if (chkPromotion == null) {
        break missingId;
      }

      id = R.id.layoutBirth;
      LinearLayout layoutBirth = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirth == null) {
        break missingId;
      }

      id = R.id.layoutCName;
      LinearLayout layoutCName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCName == null) {
        break missingId;
      }

      id = R.id.layoutDay;
      LinearLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layoutGender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layoutMonth;
      LinearLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.layoutSocial;
      LinearLayout layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      LinearLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.rbGender1;
      RadioButton rbGender1 = ViewBindings.findChildViewById(rootView, id);
      if (rbGender1 == null) {
        break missingId;
      }

      // Lookups run strictly in sequence and stop at the first miss, so only one ID is ever
      // reported. If both rbGender2 and txtYear were absent, the message would name rbGender2, and
      // txtYear would never be searched.
      id = R.id.rbGender2;
      RadioButton rbGender2 = ViewBindings.findChildViewById(rootView, id);
      if (rbGender2 == null) {
        break missingId;
      }

      id = R.id.rbGender3;
      RadioButton rbGender3 = ViewBindings.findChildViewById(rootView, id);
      if (rbGender3 == null) {
        break missingId;
      }

      id = R.id.rbTitle1;
      RadioButton rbTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rbTitle1 == null) {
        break missingId;
      }

      id = R.id.rbTitle2;
      RadioButton rbTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rbTitle2 == null) {
        break missingId;
      }

      id = R.id.rbTitle3;
      RadioButton rbTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (rbTitle3 == null) {
        break missingId;
      }

      id = R.id.rgGender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.rgTitle;
      RadioGroup rgTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgTitle == null) {
        break missingId;
      }

      id = R.id.tvBirth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvGenderTitle;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvMobileTitle;
      TextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtCName;
      EditText txtCName = ViewBindings.findChildViewById(rootView, id);
      if (txtCName == null) {
        break missingId;
      }

      id = R.id.txtConfirmPassword;
      EditText txtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtDay;
      EditText txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      id = R.id.txtFirstName;
      EditText txtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txtLastName;
      EditText txtLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txtMonth;
      EditText txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtOldPassword;
      EditText txtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPassword == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Last of the 42 lookups; getting past this check means every view named by a field was
      // found.
      id = R.id.txtYear;
      EditText txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. Because this returns from
      // inside the block, the code after the block runs only when a view is missing.
      return new FragmentMemberChangeInfoBinding((LinearLayout) rootView, btnCardBind,
          btnChangeInfo, btnChangePassword, btnDeleteAccount, btnLogout, chkPromotion,
          layoutBirth, layoutCName, layoutDay, layoutGender, layoutMonth, layoutSocial,
          layoutTitle, layoutYear, rbGender1, rbGender2, rbGender3, rbTitle1, rbTitle2,
          rbTitle3, rgGender, rgTitle, tvBirth, tvEmail, tvEmailTitle, tvGenderTitle,
          tvInfoTitle, tvMobile, tvMobileTitle, tvNameTitle, tvPasswordTitle, tvPromotion,
          tvTitle, txtCName, txtConfirmPassword, txtDay, txtFirstName, txtLastName, txtMonth,
          txtOldPassword, txtPassword, txtYear);
    }
    // getResourceName turns the numeric ID into a string of the form package:type/entry, so a
    // missing txtYear is reported with a name ending in :id/txtYear. It throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object; concat
    // appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
