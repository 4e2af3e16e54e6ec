/*
 * Gives calling code typed, non-null references to fifty-two child views of the
 * fragment_member_registration layout, plus its LinearLayout root. Both inflate overloads build
 * the tree from the layout resource and hand its root to bind; bind can also be called on a tree
 * built elsewhere. bind looks up each child by id in the same order as the fields are declared and
 * stops at the first one that is absent, reporting it by resource name. Only a complete set
 * reaches the private constructor. The class keeps no state beyond these final fields, so an
 * instance stays tied to the view tree it was bound against.
 */
package com.welbetor.foodcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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

public final class FragmentMemberRegistrationBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that type before storing it; getRoot
     * hands this same object back.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Of the three button fields, btnQRCode is an ImageButton rather than a Button, so it does not
     * offer the TextView text methods that the other two have.
     */
    @NonNull
    public final Button btnGetVeriCode;

    @NonNull
    public final ImageButton btnQRCode;

    @NonNull
    public final Button btnRegistration;

    @NonNull
    public final SwitchCompat chkPromotion;

    @NonNull
    public final SwitchCompat chkTC;

    /**
     * The twelve LinearLayout fields from here to layoutYear are all required by bind, so removing
     * any of these containers from the layout makes bind throw.
     */
    @NonNull
    public final LinearLayout layoutAgeGroup;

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
    public final LinearLayout layoutOccupation;

    @NonNull
    public final LinearLayout layoutPromoCode;

    @NonNull
    public final LinearLayout layoutReferral;

    @NonNull
    public final LinearLayout layoutSMS;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final LinearLayout layoutYear;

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
     * rgGender and rgTitle are stored separately from their radio buttons; nothing here ties a
     * button to its group, so code can read a choice either through the group or through each
     * button.
     */
    @NonNull
    public final RadioGroup rgGender;

    @NonNull
    public final RadioGroup rgTitle;

    @NonNull
    public final TextView tvAgeGroup;

    @NonNull
    public final TextView tvBirth;

    @NonNull
    public final TextView tvEmailHint;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvOccupation;

    @NonNull
    public final TextView tvPasswordHint;

    @NonNull
    public final TextView tvPromoCode;

    @NonNull
    public final TextView tvPromotion;

    @NonNull
    public final TextView tvReferral;

    @NonNull
    public final TextView tvTC;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final EditText txtAgeGroup;

    @NonNull
    public final EditText txtCName;

    @NonNull
    public final EditText txtConfirmPassword;

    /**
     * Unlike its txt neighbours this field is typed TextView, so the layout may use a plain
     * TextView at this id; code that needs EditText-specific methods would have to cast it.
     */
    @NonNull
    public final TextView txtCountryCode;

    @NonNull
    public final EditText txtDay;

    @NonNull
    public final EditText txtEmail;

    @NonNull
    public final EditText txtFirstName;

    @NonNull
    public final EditText txtLastName;

    @NonNull
    public final EditText txtMobile;

    @NonNull
    public final EditText txtMonth;

    @NonNull
    public final EditText txtOccupation;

    @NonNull
    public final EditText txtPassword;

    @NonNull
    public final EditText txtPromoCode;

    @NonNull
    public final EditText txtReferral;

    @NonNull
    public final EditText txtVeriCode;

    @NonNull
    public final EditText txtYear;

    /**
     * Private and reached only from bind, so every argument has already been checked as non-null.
     * The parameter order must match the argument list in bind, because many neighbours share a
     * type and a swapped pair would still compile.
     */
    private FragmentMemberRegistrationBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetVeriCode,
            @NonNull ImageButton btnQRCode, @NonNull Button btnRegistration, @NonNull SwitchCompat chkPromotion,
            @NonNull SwitchCompat chkTC, @NonNull LinearLayout layoutAgeGroup, @NonNull LinearLayout layoutBirth,
            @NonNull LinearLayout layoutCName, @NonNull LinearLayout layoutDay, @NonNull LinearLayout layoutGender,
            @NonNull LinearLayout layoutMonth, @NonNull LinearLayout layoutOccupation,
            @NonNull LinearLayout layoutPromoCode, @NonNull LinearLayout layoutReferral,
            @NonNull LinearLayout layoutSMS, @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutYear,
            @NonNull RadioButton rbGender1, @NonNull RadioButton rbGender2, @NonNull RadioButton rbGender3,
            @NonNull RadioButton rbTitle1, @NonNull RadioButton rbTitle2, @NonNull RadioButton rbTitle3,
            @NonNull RadioGroup rgGender, @NonNull RadioGroup rgTitle, @NonNull TextView tvAgeGroup,
            @NonNull TextView tvBirth, @NonNull TextView tvEmailHint, @NonNull TextView tvGender,
            @NonNull TextView tvOccupation, @NonNull TextView tvPasswordHint, @NonNull TextView tvPromoCode,
            @NonNull TextView tvPromotion, @NonNull TextView tvReferral, @NonNull TextView tvTC,
            @NonNull TextView tvTitle, @NonNull EditText txtAgeGroup, @NonNull EditText txtCName,
            @NonNull EditText txtConfirmPassword, @NonNull TextView txtCountryCode, @NonNull EditText txtDay,
            @NonNull EditText txtEmail, @NonNull EditText txtFirstName, @NonNull EditText txtLastName,
            @NonNull EditText txtMobile, @NonNull EditText txtMonth, @NonNull EditText txtOccupation,
            @NonNull EditText txtPassword, @NonNull EditText txtPromoCode, @NonNull EditText txtReferral,
            @NonNull EditText txtVeriCode, @NonNull EditText txtYear) {
        // Plain field copies; no view is changed, so creating the binding has no visible effect on
        // the layout.
        this.rootView = rootView;
        this.btnGetVeriCode = btnGetVeriCode;
        this.btnQRCode = btnQRCode;
        this.btnRegistration = btnRegistration;
        this.chkPromotion = chkPromotion;
        this.chkTC = chkTC;
        this.layoutAgeGroup = layoutAgeGroup;
        this.layoutBirth = layoutBirth;
        this.layoutCName = layoutCName;
        this.layoutDay = layoutDay;
        this.layoutGender = layoutGender;
        this.layoutMonth = layoutMonth;
        this.layoutOccupation = layoutOccupation;
        this.layoutPromoCode = layoutPromoCode;
        this.layoutReferral = layoutReferral;
        this.layoutSMS = layoutSMS;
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
        this.tvAgeGroup = tvAgeGroup;
        this.tvBirth = tvBirth;
        this.tvEmailHint = tvEmailHint;
        this.tvGender = tvGender;
        this.tvOccupation = tvOccupation;
        this.tvPasswordHint = tvPasswordHint;
        this.tvPromoCode = tvPromoCode;
        this.tvPromotion = tvPromotion;
        this.tvReferral = tvReferral;
        this.tvTC = tvTC;
        this.tvTitle = tvTitle;
        this.txtAgeGroup = txtAgeGroup;
        this.txtCName = txtCName;
        this.txtConfirmPassword = txtConfirmPassword;
        this.txtCountryCode = txtCountryCode;
        this.txtDay = txtDay;
        this.txtEmail = txtEmail;
        this.txtFirstName = txtFirstName;
        this.txtLastName = txtLastName;
        this.txtMobile = txtMobile;
        this.txtMonth = txtMonth;
        this.txtOccupation = txtOccupation;
        this.txtPassword = txtPassword;
        this.txtPromoCode = txtPromoCode;
        this.txtReferral = txtReferral;
        this.txtVeriCode = txtVeriCode;
        this.txtYear = txtYear;
    }

    /**
     * Returns LinearLayout rather than View, narrowing the ViewBinding return type, which Java
     * allows in an override.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemberRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent: the root gets no parent layout
        // parameters and is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater use parent only for layout parameters and return the layout's
        // own root. With true it would return parent, and bind would then look for the views under
        // the wrong root. Attaching happens below instead.
        View root = inflater.inflate(R.layout.fragment_member_registration, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The binding wraps root, not parent, so getRoot gives the registration LinearLayout even
        // after it has been attached.
        return bind(root);
    }

    /**
     * Accepts any view tree whose descendants carry these ids, not only one produced by inflate;
     * rootView itself must still be the LinearLayout root.
     */
    @NonNull
    public static FragmentMemberRegistrationBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // The block's normal exit is the return at its end. A break is the only way to reach the
        // throw below, and at that point id still holds the id whose lookup failed.
        missingId: {
            // Lookups run in the field order, and only the first absent view is reported. For
            // example, if both tvTC and txtYear are missing, the message names tvTC alone.
            id = R.id.btnGetVeriCode;
            // The result type is inferred from the declared local. A view of another class at this
            // id therefore makes the assignment throw ClassCastException instead of breaking out.
            Button btnGetVeriCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetVeriCode == null) {
                break missingId;
            }

            id = R.id.btnQRCode;
            // btnQRCode needs an ImageButton; a Button at this id fails the cast, since Button is
            // a TextView and not an ImageButton.
            ImageButton btnQRCode = ViewBindings.findChildViewById(rootView, id);
            if (btnQRCode == null) {
                break missingId;
            }

            id = R.id.btnRegistration;
            Button btnRegistration = ViewBindings.findChildViewById(rootView, id);
            if (btnRegistration == null) {
                break missingId;
            }

            id = R.id.chkPromotion;
            // Both chk views must be androidx SwitchCompat, matching the field types; a platform
            // Switch or CheckBox at these ids fails the cast.
            SwitchCompat chkPromotion = ViewBindings.findChildViewById(rootView, id);
            if (chkPromotion == null) {
                break missingId;
            }

            id = R.id.chkTC;
            SwitchCompat chkTC = ViewBindings.findChildViewById(rootView, id);
            if (chkTC == null) {
                break missingId;
            }

            id = R.id.layoutAgeGroup;
            LinearLayout layoutAgeGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutAgeGroup == null) {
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

            id = R.id.layoutOccupation;
            LinearLayout layoutOccupation = ViewBindings.findChildViewById(rootView, id);
            if (layoutOccupation == null) {
                break missingId;
            }

            id = R.id.layoutPromoCode;
            LinearLayout layoutPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromoCode == null) {
                break missingId;
            }

            id = R.id.layoutReferral;
            LinearLayout layoutReferral = ViewBindings.findChildViewById(rootView, id);
            if (layoutReferral == null) {
                break missingId;
            }

            id = R.id.layoutSMS;
            LinearLayout layoutSMS = ViewBindings.findChildViewById(rootView, id);
            if (layoutSMS == null) {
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
            // Each gender button is required on its own. The rgGender group is checked only after
            // all six radio buttons, so a layout missing both rbTitle2 and rgTitle reports
            // rbTitle2.
            RadioButton rbGender1 = ViewBindings.findChildViewById(rootView, id);
            if (rbGender1 == null) {
                break missingId;
            }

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

            id = R.id.tvAgeGroup;
            // From here eleven TextView labels are required. A subclass such as EditText at one of
            // these ids still passes, since the cast accepts subclasses.
            TextView tvAgeGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeGroup == null) {
                break missingId;
            }

            id = R.id.tvBirth;
            TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
            if (tvBirth == null) {
                break missingId;
            }

            id = R.id.tvEmailHint;
            // tvEmailHint and tvPasswordHint are separate TextViews that must exist as views in
            // the layout, found by id like every other field.
            TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailHint == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvOccupation;
            TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
            if (tvOccupation == null) {
                break missingId;
            }

            id = R.id.tvPasswordHint;
            TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordHint == null) {
                break missingId;
            }

            id = R.id.tvPromoCode;
            TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoCode == null) {
                break missingId;
            }

            id = R.id.tvPromotion;
            TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
            if (tvPromotion == null) {
                break missingId;
            }

            id = R.id.tvReferral;
            TextView tvReferral = ViewBindings.findChildViewById(rootView, id);
            if (tvReferral == null) {
                break missingId;
            }

            id = R.id.tvTC;
            TextView tvTC = ViewBindings.findChildViewById(rootView, id);
            if (tvTC == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.txtAgeGroup;
            // The txt block mixes types: fifteen EditText lookups and one TextView at
            // txtCountryCode. An EditText at txtCountryCode is accepted, but a plain TextView at
            // any other txt id fails the cast.
            EditText txtAgeGroup = ViewBindings.findChildViewById(rootView, id);
            if (txtAgeGroup == null) {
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

            id = R.id.txtCountryCode;
            TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCode == null) {
                break missingId;
            }

            id = R.id.txtDay;
            EditText txtDay = ViewBindings.findChildViewById(rootView, id);
            if (txtDay == null) {
                break missingId;
            }

            id = R.id.txtEmail;
            EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
            if (txtEmail == null) {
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

            id = R.id.txtMobile;
            EditText txtMobile = ViewBindings.findChildViewById(rootView, id);
            if (txtMobile == null) {
                break missingId;
            }

            id = R.id.txtMonth;
            EditText txtMonth = ViewBindings.findChildViewById(rootView, id);
            if (txtMonth == null) {
                break missingId;
            }

            id = R.id.txtOccupation;
            EditText txtOccupation = ViewBindings.findChildViewById(rootView, id);
            if (txtOccupation == null) {
                break missingId;
            }

            id = R.id.txtPassword;
            // Password and confirmation are two separate required views; bind only checks that
            // both exist and does not relate their contents.
            EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
            if (txtPassword == null) {
                break missingId;
            }

            id = R.id.txtPromoCode;
            EditText txtPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (txtPromoCode == null) {
                break missingId;
            }

            id = R.id.txtReferral;
            EditText txtReferral = ViewBindings.findChildViewById(rootView, id);
            if (txtReferral == null) {
                break missingId;
            }

            id = R.id.txtVeriCode;
            EditText txtVeriCode = ViewBindings.findChildViewById(rootView, id);
            if (txtVeriCode == null) {
                break missingId;
            }

            id = R.id.txtYear;
            // Last lookup. Passing it means all fifty-two child views were found with the right
            // types, so the constructor below cannot receive a null.
            EditText txtYear = ViewBindings.findChildViewById(rootView, id);
            if (txtYear == null) {
                break missingId;
            }

            // Arguments are positional and many share a type, so this list must stay in the
            // constructor's parameter order. The cast needs the root to be a LinearLayout, or it
            // throws ClassCastException.
            return new FragmentMemberRegistrationBinding((LinearLayout) rootView, btnGetVeriCode, btnQRCode,
                    btnRegistration, chkPromotion, chkTC, layoutAgeGroup, layoutBirth, layoutCName, layoutDay,
                    layoutGender, layoutMonth, layoutOccupation, layoutPromoCode, layoutReferral, layoutSMS,
                    layoutTitle, layoutYear, rbGender1, rbGender2, rbGender3, rbTitle1, rbTitle2, rbTitle3, rgGender,
                    rgTitle, tvAgeGroup, tvBirth, tvEmailHint, tvGender, tvOccupation, tvPasswordHint, tvPromoCode,
                    tvPromotion, tvReferral, tvTC, tvTitle, txtAgeGroup, txtCName, txtConfirmPassword, txtCountryCode,
                    txtDay, txtEmail, txtFirstName, txtLastName, txtMobile, txtMonth, txtOccupation, txtPassword,
                    txtPromoCode, txtReferral, txtVeriCode, txtYear);
        }
        // Reached only via break. getResourceName turns the failing id into a name of the form
        // package:id/entry, for example ending in id/txtVeriCode when that view is absent. The
        // local reuses the label's name, which Java allows because labels have their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of inflate or bind need no throws clause
        // or try block to compile.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
