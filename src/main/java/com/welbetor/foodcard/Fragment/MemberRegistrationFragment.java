/*
 * Shows and runs the member sign-up form. onCreateView inflates the layout, and Initialize wires
 * the listeners and then calls Update, which runs ChangeLanguage for the labels, resets every
 * field, colours the buttons and shows or hides optional sections from oVar's info-display list.
 * Pressing register checks the fields in a fixed order; CallWebService then sends an ordered
 * parameter list through WebRequest, and LoadData handles the XML reply. When the "MAT" setting is
 * "1", the user must first request a phone code, which is stored in preferences with the mobile
 * number in front and later compared with what was typed. Settings come from the food card while
 * oVar.isInFoodCard() is true, otherwise from the app-wide settings.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.BarcodeCaptureActivity;
import com.welbetor.foodcard.CommonClass.AppMember;
import com.welbetor.foodcard.CommonClass.Encryption;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment with an empty public constructor, so the framework can recreate it; a login id can be
 * passed in the argument bundle under ARG_LOGINID.
 */
public class MemberRegistrationFragment extends Fragment {
    /**
     * Bundle key that onCreate reads into mLoginID.
     */
    private static final String ARG_LOGINID = "LOGINID";

    /**
     * Log tag used when LoadData prints the reply XML.
     */
    private final String TAG = "CREATEMEMBER";
    /**
     * Preference key holding the expected verification entry, the mobile number followed by the
     * decoded code, or an empty string after getVerifyCode clears it.
     */
    private static final String PREFKEY = "SMSCODE";

    //Web Service Action No.
    static final int actPhoneAuth = 1;
    /**
     * The two action codes CallWebService accepts: actPhoneAuth sends "PhoneAuth", and actCreate
     * sends "ActivateWebMember" or "CreateMemberwiEmail" depending on the member status; any other
     * value sends nothing.
     */
    static final int actCreate = 2;


    /**
     * Stays empty unless the arguments carry a value under ARG_LOGINID.
     */
    private String mLoginID = "";
    /**
     * Host activity set through setParentFragment; back and post-registration navigation only
     * happen when it is a MainActivity or MemberActivity, and do nothing while it is null.
     */
    private Context fParent;
    /**
     * Root view inflated in onCreateView; ChangeLanguage and Update return early while it is null,
     * so they are safe to call before the view exists.
     */
    private View mView;

    private Utility utility;
    /**
     * Static, so it is shared by every instance of this fragment; onCreateView reassigns it from
     * the application context each time a view is built.
     */
    private static GlobalVariable oVar;

    private Context mContext;
    /**
     * Last month and day picked in the date dialog, both starting at 1; they seed the picker the
     * next time it opens.
     */
    private int birthMonth = 1;
    private int birthDay = 1;
    /**
     * Dialing region sent with PhoneAuth and as the region code on registration, and put in front
     * of the number for the phone-format check; showCountryCodePicker can replace it with "853" or
     * "86".
     */
    private String mCountryCode = "852";
    /**
     * Resend countdown started after a successful PhoneAuth; onDestroyView cancels it so its ticks
     * stop writing to the button of a view that is gone.
     */
    private CountDownTimer countDownTimer;
    private boolean didStartCountDown = false;

    public MemberRegistrationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); //在Fragment中要加上這一個設定，才能使用Toolbar的Menu
        if (getArguments() != null) {
            mLoginID = getArguments().getString(ARG_LOGINID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_member_registration, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        // The application context is cast to GlobalVariable, so the app's Application class must
        // be GlobalVariable or this line throws ClassCastException.
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();

        return mView;
    }

    /**
     * Must be called by the host with the activity before back or login navigation can work; the
     * instanceof checks ignore any other Context type.
     */
    public void setParentFragment(Context context) {
        fParent = context;
    }

    /**
     * Wires every listener on the form once per view, fills names, email and mobile from
     * oVar.getAppMember() if there is one, styles the scan button, and ends with Update, which
     * resets and refills the whole form.
     */
    private void Initialize() {
        int toolbarButtonBackColor;

        int buttonBackColor;
        int buttonFontColor;
        // In food-card mode the buttons use the card's back colour with white text; otherwise both
        // colours are parsed from the "MBBUTTONCOLOR" and "MBBUTTONFONTCOLOR" settings, and
        // Integer.parseInt throws NumberFormatException if either setting is missing or not a
        // plain integer.
        if (oVar.isInFoodCard()) {
            toolbarButtonBackColor = oVar.getBackColor();
            oVar.getFontColor();
            buttonBackColor = oVar.getBackColor();
            buttonFontColor = Color.WHITE;
        } else {
            toolbarButtonBackColor = oVar.getMBBackColor();
            oVar.getMBFontColor();
            buttonBackColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            buttonFontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        utility.ManageToolbarVisible(mView, 6, utility.GetLanguageText("20007"), oVar, toolbarButtonBackColor);

        // The toolbar back button hands the press to the host activity's onBackPressed, so the
        // fragment does no back-stack work of its own.
        ImageButton toolbarBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fParent instanceof MainActivity) {
                    ((MainActivity) fParent).onBackPressed();
                } else if (fParent instanceof MemberActivity) {
                    ((MemberActivity) fParent).onBackPressed();
                }

            }
        });

        // This local TextView has the same name as the int field, so the listeners use
        // MemberRegistrationFragment.this.birthMonth to reach the stored month.
        TextView birthMonth = (TextView) mView.findViewById(R.id.txtMonth);
        birthMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(MemberRegistrationFragment.this.birthMonth, MemberRegistrationFragment.this.birthDay);
            }
        });
        // Tapping the day opens the same month-and-day picker as tapping the month, seeded with
        // the last values picked.
        TextView birthDay = (TextView) mView.findViewById(R.id.txtDay);
        birthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(MemberRegistrationFragment.this.birthMonth, MemberRegistrationFragment.this.birthDay);
            }
        });

        TextView txtEmail = (TextView) mView.findViewById(R.id.txtEmail);
        TextView txtCName = (TextView) mView.findViewById(R.id.txtCName);
        TextView txtLastName = (TextView) mView.findViewById(R.id.txtLastName);
        TextView txtFirstName = (TextView) mView.findViewById(R.id.txtFirstName);
        // The register button follows the terms switch; the click listener covers taps, and the
        // checked-change listener also covers setChecked calls such as the reset in Update.
        SwitchCompat chkTC = (SwitchCompat) mView.findViewById(R.id.chkTC);
        chkTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SwitchCompat c1 = (SwitchCompat) mView.findViewById(R.id.chkTC);
                ((Button) mView.findViewById(R.id.btnRegistration)).setEnabled(c1.isChecked());
            }
        });
        chkTC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((Button) mView.findViewById(R.id.btnRegistration)).setEnabled(buttonView.isChecked());
            }
        });

        Button btnRegistration = (Button) mView.findViewById(R.id.btnRegistration);
        // Sets the starting state here, because the listeners only react to later changes.
        btnRegistration.setEnabled(chkTC.isChecked());
        btnRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block double submission; each failed check below turns it
                // back on, and after a request LoadData or the empty-reply path in CallWebService
                // turns it back on.
                v.setEnabled(false);
                TextView Email = (TextView) mView.findViewById(R.id.txtEmail);
                TextView cName = (TextView) mView.findViewById(R.id.txtCName);
                TextView lastName = (TextView) mView.findViewById(R.id.txtLastName);
                TextView firstName = (TextView) mView.findViewById(R.id.txtFirstName);

                TextView mobileNo = (TextView) mView.findViewById(R.id.txtMobile);
                TextView password = (TextView) mView.findViewById(R.id.txtPassword);
                TextView birthMonth = (TextView) mView.findViewById(R.id.txtMonth);
                TextView birthDay = (TextView) mView.findViewById(R.id.txtDay);
                TextView txtVeriCode = (TextView) mView.findViewById(R.id.txtVeriCode);
                TextView txtConfirmPassword = (TextView) mView.findViewById(R.id.txtConfirmPassword);
                SwitchCompat c1 = (SwitchCompat) mView.findViewById(R.id.chkTC);

                // Built the same way LoadData stores the expected value, mobile text followed by
                // the typed code. For example, mobile 91234567 with code 1234 gives
                // "912345671234", so changing the number after asking for a code also causes a
                // mismatch.
                String inputVeriCode = mobileNo.getText().toString() + txtVeriCode.getText().toString();
                Map<String, String> settings;
                if (oVar.isInFoodCard()) {
                    settings = oVar.getFoodCard().getSettings();
                } else {
                    settings = oVar.getSettings();
                }

                // Phone verification applies only when the "MAT" setting is exactly "1"; the saved
                // entry is read only in that case, and otherwise stays "" and is never compared.
                boolean needAuth = "1".equals(settings.get("MAT"));
                String h = "";
                if (needAuth) {
                    h = utility.getPreferences(PREFKEY);
                }
                final String savedCode = h;
                // Checks run top to bottom and only the first failure is reported. Each failure
                // shows its language text in a dialog, re-enables the button and moves focus to
                // the field concerned.
                if (Email.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20028"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    Email.requestFocus();
                } else if (!utility.CheckEmailFormat(Email.getText().toString())) { //Check Email Format
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20035"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    Email.requestFocus();
                } else if (!oVar.getOptionDisplay().contains("Name3") && cName.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20029"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    cName.requestFocus();
                } else if (lastName.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20029"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    lastName.requestFocus();
                } else if (firstName.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20029"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    firstName.requestFocus();
                } else if (mobileNo.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20030"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    mobileNo.requestFocus();
                } else if ("1".equals(settings.get("MAT")) && txtVeriCode.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20144"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    txtVeriCode.requestFocus();
                } else if ("1".equals(settings.get("MAT")) && !inputVeriCode.equals(savedCode)) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20145"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    txtVeriCode.requestFocus();
                } else if (!oVar.getOptionDisplay().contains("DayOfBirth") && !oVar.getOptionDisplay().contains("MonthOfBirth") &&
                        (birthMonth.length() == 0 || birthDay.length() == 0)) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20085"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    txtConfirmPassword.requestFocus();
                } else if (password.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20031"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    password.requestFocus();
                } else if (txtConfirmPassword.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20032"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    txtConfirmPassword.requestFocus();
                } else if (!password.getText().toString().equals(txtConfirmPassword.getText().toString())) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20033"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    password.setText("");
                    txtConfirmPassword.setText("");
                    password.requestFocus();
                } else if (!utility.CheckPasswordFormat(password.getText().toString())) {//Check Password Format
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20034"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    v.setEnabled(true);
                    password.setText("");
                    txtConfirmPassword.setText("");
                    password.requestFocus();
                } else if (c1.isChecked()) {
                    CallWebService(actCreate); //Call Registration Web Service
                }

            }
        });

        ((TextView) mView.findViewById(R.id.txtCountryCode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        EditText mobileNo = ((EditText) mView.findViewById(R.id.txtMobile));

        // Asks for a verification code; getVerifyCode checks the number and then sends PhoneAuth.
        Button btnGetVeriCode = (Button) mView.findViewById(R.id.btnGetVeriCode);
        btnGetVeriCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode(v);
            }
        });

        // Prefills from the known app member, skipping any field whose stored value is an empty
        // string.
        AppMember appMember = oVar.getAppMember();
        if (appMember != null) {
            if (!appMember.getCName().equals(""))
                txtCName.setText(appMember.getCName());
            if (!appMember.getFirstName().equals(""))
                txtFirstName.setText(appMember.getFirstName());
            if (!appMember.getLastName().equals(""))
                txtLastName.setText(appMember.getLastName());
            if (!appMember.getEmail().equals(""))
                txtEmail.setText(appMember.getEmail());
            if (!appMember.getMobile().equals(""))
                mobileNo.setText(appMember.getMobile());
        }

        ImageButton btnQRCode = (ImageButton) mView.findViewById(R.id.btnQRCode);
        // The scan button gets a rounded background in the button colour, and the colour filter
        // tints its icon with the button font colour.
        btnQRCode.setImageDrawable(getResources().getDrawable(R.drawable.top_scanqrcode));
        GradientDrawable btnOK = utility.getGradientShape(buttonBackColor, Color.TRANSPARENT, false,
                GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(5));
        btnQRCode.setBackground(btnOK);
        btnQRCode.setColorFilter(buttonFontColor);
        btnQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the barcode scanner with autofocus on and flash off; request code 2 is
                // routed back through onActivityResult.
                Intent intent = new Intent(mContext, BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);
                startActivityForResult(intent, 2);
            }
        });

        Update();
    }

    /**
     * Sets every label, hint and button text from the current language; call it again after a
     * language change. It does nothing before the view exists.
     */
    public void ChangeLanguage() {
        if (mView == null)
            return;

        ((TextView) mView.findViewById(R.id.toolbartext)).setText(utility.GetLanguageText("20007"));

        ((TextView) mView.findViewById(R.id.tvEmailHint)).setText(utility.GetLanguageText("20013"));
        ((TextView) mView.findViewById(R.id.txtEmail)).setHint(utility.GetLanguageText("20001"));
        TextView cName = ((TextView) mView.findViewById(R.id.txtCName));
        // Where the option-display list contains the field's key, the asterisk is removed from its
        // label or hint; the same pattern is used for gender, birth and title below.
        if (oVar.getOptionDisplay().contains("Name3")) {
            cName.setHint(utility.GetLanguageText("20152").replace("*", ""));
        } else {
            cName.setHint(utility.GetLanguageText("20152"));
        }
        ((TextView) mView.findViewById(R.id.txtFirstName)).setHint(utility.GetLanguageText("20054"));
        ((TextView) mView.findViewById(R.id.txtLastName)).setHint(utility.GetLanguageText("20055"));
        ((TextView) mView.findViewById(R.id.txtMobile)).setHint(utility.GetLanguageText("20009"));
        ((TextView) mView.findViewById(R.id.txtPassword)).setHint(utility.GetLanguageText("20014"));
        ((TextView) mView.findViewById(R.id.tvPasswordHint)).setText(utility.GetLanguageText("20015"));
        ((TextView) mView.findViewById(R.id.txtConfirmPassword)).setHint(utility.GetLanguageText("20016"));

        TextView tvGender = (TextView) mView.findViewById(R.id.tvGender);
        if (oVar.getOptionDisplay().contains("Gender")) {
            tvGender.setText(utility.GetLanguageText("20039").replace("*", ""));
        } else {
            tvGender.setText(utility.GetLanguageText("20039"));
        }
        ((RadioButton) mView.findViewById(R.id.rbGender1)).setText(utility.GetLanguageText("20010"));
        ((RadioButton) mView.findViewById(R.id.rbGender2)).setText(utility.GetLanguageText("20011"));
        ((RadioButton) mView.findViewById(R.id.rbGender3)).setText(utility.GetLanguageText("20012"));
        TextView tvBirth = (TextView) mView.findViewById(R.id.tvBirth);
        TextView birthMonth = (TextView) mView.findViewById(R.id.txtMonth);
        TextView birthDay = (TextView) mView.findViewById(R.id.txtDay);
        if (oVar.getOptionDisplay().contains("Birth")) {
            tvBirth.setText(utility.GetLanguageText("20056").replace("*", ""));
        } else {
            tvBirth.setText(utility.GetLanguageText("20056"));
        }
        birthMonth.setHint(utility.GetLanguageText("20057"));
        birthDay.setHint(utility.GetLanguageText("20058"));

        ((TextView) mView.findViewById(R.id.tvPromotion)).setText(utility.GetLanguageText("20017"));
        TextView tvTC = ((TextView) mView.findViewById(R.id.tvTC));
        // The terms text carries "|1" and "|2" placeholders, replaced by the localized forms of
        // entries 0 and 2 of getMBAboutUsURL(); Html.fromHtml renders the markup, and
        // LinkMovementMethod makes the links tappable.
        String html = utility.GetLanguageText("20027").replace("|1", utility.GetURLLang(oVar.getMBAboutUsURL()[0]));
        html = html.replace("|2", utility.GetURLLang(oVar.getMBAboutUsURL()[2]));
        tvTC.setText(Html.fromHtml(html));
        tvTC.setMovementMethod(LinkMovementMethod.getInstance());

        ((Button) mView.findViewById(R.id.btnRegistration)).setText(utility.GetLanguageText("20007"));
        ((TextView) mView.findViewById(R.id.txtCountryCode)).setText(utility.GetLanguageText("20138"));
        ((TextView) mView.findViewById(R.id.txtVeriCode)).setHint(utility.GetLanguageText("20141"));
        ((Button) mView.findViewById(R.id.btnGetVeriCode)).setText(utility.GetLanguageText("20142"));

        LinearLayout layoutTitle = (LinearLayout) mView.findViewById(R.id.layoutTitle);
        // Hidden here on every language refresh; when this runs inside Update, Update sets the
        // title section's visibility afterwards from the info-display list, so that decision wins.
        layoutTitle.setVisibility(View.GONE);
        TextView tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        if (oVar.getOptionDisplay().contains("Title")) {
            tvTitle.setText(utility.GetLanguageText("20157").replace("*", ""));
        } else {
            tvTitle.setText(utility.GetLanguageText("20157"));
        }
        ((RadioButton) mView.findViewById(R.id.rbTitle1)).setText(utility.GetLanguageText("20153"));
        ((RadioButton) mView.findViewById(R.id.rbTitle2)).setText(utility.GetLanguageText("20154"));
        ((RadioButton) mView.findViewById(R.id.rbTitle3)).setText(utility.GetLanguageText("20155"));
        ((TextView) mView.findViewById(R.id.txtYear)).setHint(utility.GetLanguageText("20159"));

        ((TextView) mView.findViewById(R.id.tvAgeGroup)).setText(utility.GetLanguageText("20164"));
        ((TextView) mView.findViewById(R.id.txtAgeGroup)).setHint(utility.GetLanguageText("20164"));
        ((TextView) mView.findViewById(R.id.tvOccupation)).setText(utility.GetLanguageText("20165"));
        ((TextView) mView.findViewById(R.id.txtOccupation)).setHint(utility.GetLanguageText("20165"));
        ((TextView) mView.findViewById(R.id.tvReferral)).setText(utility.GetLanguageText("20166"));

        ((TextView) mView.findViewById(R.id.txtReferral)).setHint(utility.GetLanguageText("20166"));
        ((TextView) mView.findViewById(R.id.tvPromoCode)).setText(utility.GetLanguageText("20194"));
        ((TextView) mView.findViewById(R.id.txtPromoCode)).setHint(utility.GetLanguageText("20194"));
    }

    /**
     * Builds an ordered string list of parameters for the chosen action and sends it
     * asynchronously. The service reads the values by position, so the order of the add calls must
     * not change. PhoneAuth sends 3 values (language, mobile, country code), CreateMemberwiEmail
     * sends 18, and ActivateWebMember sends the member code and card code followed by those same
     * 18.
     */
    private void CallWebService(int action) {
        ArrayList<String> oList = new ArrayList<>();

        AppMember appMember = oVar.getAppMember();

        TextView txtEmail = (TextView) mView.findViewById(R.id.txtEmail);
        TextView txtPassword = (TextView) mView.findViewById(R.id.txtPassword);
        TextView txtCName = (TextView) mView.findViewById(R.id.txtCName);
        TextView txtLastName = (TextView) mView.findViewById(R.id.txtLastName);
        TextView txtFirstName = (TextView) mView.findViewById(R.id.txtFirstName);
        SwitchCompat chkPromotion = (SwitchCompat) mView.findViewById(R.id.chkPromotion);
        SwitchCompat chkTC = (SwitchCompat) mView.findViewById(R.id.chkTC);
        RadioGroup rgGender = (RadioGroup) mView.findViewById(R.id.rgGender);
        RadioGroup rgTitle = (RadioGroup) mView.findViewById(R.id.rgTitle);
        TextView txtMonth = (TextView) mView.findViewById(R.id.txtMonth);
        TextView txtDay = (TextView) mView.findViewById(R.id.txtDay);
        TextView txtReferral = (TextView) mView.findViewById(R.id.txtReferral);
        TextView txtPromoCode = (TextView) mView.findViewById(R.id.txtPromoCode);

        int selectedId = rgGender.getCheckedRadioButtonId();
        int selectedTitle = rgTitle.getCheckedRadioButtonId();

        // If the gender section is shown, the radio choice maps to a code: rbGender1 gives "2",
        // rbGender2 "1", rbGender3 "0", and no choice "2". Otherwise, when only the title section
        // is shown, rbTitle1 gives "0" and anything else "1"; with neither section shown it is
        // "2".
        String strGender;
        if (oVar.getInfoDisplay().contains("Gender")) {
            if (selectedId == R.id.rbGender1) {
                strGender = "2";
            } else if (selectedId == R.id.rbGender2) {
                strGender = "1";
            } else if (selectedId == R.id.rbGender3) {
                strGender = "0";
            } else {
                strGender = "2";
            }
        } else {
            if (oVar.getInfoDisplay().contains("Title")) {
                strGender = (selectedTitle == R.id.rbTitle1) ? "0" : "1";
            } else {
                strGender = "2";
            }
        }
        // Title code: rbTitle1 or no choice gives "0", rbTitle2 "1", rbTitle3 "2". When only the
        // gender section is shown, rbGender2 gives "1" and anything else "0"; with neither section
        // shown it is "0".
        String strTitle;
        if (oVar.getInfoDisplay().contains("Title")) {
            if (selectedTitle == R.id.rbTitle1) {
                strTitle = "0";
            } else {
                if (selectedTitle == R.id.rbTitle2) {
                    strTitle = "1";

                } else if (selectedTitle == R.id.rbTitle3) {
                    strTitle = "2";
                } else {
                    strTitle = "0";
                }
            }
        } else {
            if (oVar.getInfoDisplay().contains("Gender")) {
                strTitle = (selectedId == R.id.rbGender2) ? "1" : "0";
            } else {
                strTitle = "0";
            }
        }

        TextView mobileNo = (TextView) mView.findViewById(R.id.txtMobile);

        String strAction = "";
        switch (action) {
            case actPhoneAuth:
                oList.add(utility.GetCurrentLanguage());
                oList.add(mobileNo.getText().toString());
                oList.add(mCountryCode);
                strAction = "PhoneAuth";
                break;
            case actCreate:
                // A member whose status is "1004" is activated with its stored member and card
                // codes; a null member or any other status goes to a plain email sign-up.
                switch (appMember != null ? appMember.status : "") {
                    case "1004":
                        oList.add(oVar.getMemberCode()); //Member Code
                        oList.add(oVar.getCardCode()); //Card Code
                        strAction = "ActivateWebMember";
                        break;
                    default:
                        strAction = "CreateMemberwiEmail";
                        break;
                }
                oList.add(txtEmail.getText().toString()); //Email
                oList.add(txtPassword.getText().toString()); //Password
                oList.add("1"); //Language
                Map<String, String> map;
                if (oVar.isInFoodCard()) {
                    map = oVar.getFoodCard().getSettings();
                } else {
                    map = oVar.getSettings();
                }
                // The skip flag is "1" when "MAT" is missing or "0", and "0" for any other value;
                // it is the fourth value of the shared part of the list.
                if (map.get("MAT") != null) {
                    if (map.get("MAT").equals("0")) {
                        oList.add("1"); //Skip Authentication Code
                    } else {
                        oList.add("0"); //Skip Authentication Code
                    }
                } else {
                    oList.add("1"); //Skip Authentication Code
                }
                oList.add(txtFirstName.getText().toString()); //Given Name Eng
                oList.add(txtLastName.getText().toString()); //Family Name Eng
                oList.add(txtCName.getText().toString()); //Name in Chinese
                oList.add(strGender); //Gender

                if (chkPromotion.isChecked()) {
                    oList.add("1"); //Promotion: 0 -> False, 1 -> True
                } else {
                    oList.add("0"); //Promotion: 0 -> False, 1 -> True
                }

                oList.add(mobileNo.getText().toString());

                // Month and day are sent zero-padded, so "7" becomes "07", and an empty field
                // sends "". Integer.parseInt expects digits, which the date picker always writes.
                if (txtMonth.getText().length() > 0) {
                    oList.add(String.format("%02d", Integer.parseInt(txtMonth.getText().toString())));
                } else {
                    oList.add("");
                }

                //Day of Birth
                if (txtDay.getText().length() > 0) {
                    oList.add(String.format("%02d", Integer.parseInt(txtDay.getText().toString())));
                } else {
                    oList.add("");
                }

                // Age Group & Occupation
                oList.add("");
                oList.add("");
                // Region Code
                oList.add(mCountryCode);

                oList.add(strTitle);
                oList.add(txtReferral.getText().toString());
                oList.add(txtPromoCode.getText().toString());
                break;
        }

        // An action that matched no case leaves strAction empty, and nothing is sent.
        if (strAction.length() == 0)
            return;

        List<ProgressValue> progressValues = new ArrayList<>();
        progressValues.add(new ProgressValue(strAction, 0));
        // The progress list carries an entry named after the action, and the callback passes that
        // same name to onProgressUpdate when the reply arrives.
        final WebRequest oWeb = new WebRequest(utility.getWebServiceURL(), strAction, oList, mContext, progressValues);
        oWeb.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String strAction) {
                CkXml xml = new CkXml();
                // A non-empty reply is parsed and handed to LoadData. An empty one shows a dialog
                // and re-enables the button for that action: the code button for PhoneAuth, the
                // register button otherwise.
                if (!result.equals("")) {
                    xml.LoadXml(result);
                    LoadData(strAction, xml);
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    mView.findViewById("PhoneAuth".equals(strAction) ? R.id.btnGetVeriCode : R.id.btnRegistration).setEnabled(true);
                }

                oWeb.onProgressUpdate(strAction);
            }
        });
        oWeb.execute();
    }

    /**
     * Reads the first child of the reply: a "Code" of "0" is success, and anything else is shown
     * through GetErrorMessage together with the reply's "Description". The register button is
     * re-enabled after create and activate replies whether or not they succeed.
     */
    private void LoadData(String strAction, CkXml xml) {
        CkXml oDom = xml.FirstChild();
        Log.i(TAG, oDom.getXml());
        if (oDom.FindChild("Code").content().equals("0")) {
            switch (strAction) {
                case "PhoneAuth": {
                    TextView txtMobile = (TextView) mView.findViewById(R.id.txtMobile);
                    TextView txtVeriCode = (TextView) mView.findViewById(R.id.txtVeriCode);
                    Encryption encryption = new Encryption(1);
                    // On a successful PhoneAuth, "Description" is decoded with Encryption(1) and
                    // stored with the current mobile text in front, giving the value the register
                    // check compares against.
                    utility.setPreferences(PREFKEY, txtMobile.getText().toString() + encryption.Decode(oDom.FindChild("Description").content()));
                    txtVeriCode.requestFocus();
                    // 30500 ms ticking every 1000 ms: onTick divides the remaining time by 1000,
                    // so the extra 500 ms keeps the first shown value at 30 even if the first tick
                    // comes a few milliseconds late.
                    startCountDownTimer(30500, 1000);
                    // Returns here, so the register-button switch at the end of the method is
                    // skipped for PhoneAuth.
                    return;
                }
                case "CreateMemberwiEmail":
                case "ActivateWebMember": {
                    Map<String, String> settings;
                    if (oVar.isInFoodCard()) {
                        settings = oVar.getFoodCard().getSettings();
                    } else {
                        settings = oVar.getSettings();
                    }
                    boolean needAuth = "1".equals(settings.get("MAT"));
                    AlertDialog alertDialog;

                    // With verification on, one success message is shown. Without it, a "1004"
                    // activation shows its own message and clears the stored member, member code
                    // and card code, while a plain sign-up shows another.
                    if (needAuth) {
                        alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20158"), 0);
                    } else {
                        if (oVar.getAppMember() != null && "1004".equals(oVar.getAppMember().status)) {
                            alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20184"), 0);
                            oVar.setAppMember(null);
                            oVar.setMemberCode("");
                            oVar.setCardCode("");
                        } else {
                            alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20040"), 0);
                        }
                    }
                    Utility.ShowDialog(getActivity(), alertDialog);
                    // After any successful registration the host is sent to its login screen: tab
                    // 5 in MainActivity, or the "FRAGMENT_MEMBER_LOGIN" tab in MemberActivity.
                    if (fParent instanceof MainActivity) {
                        ((MainActivity) fParent).TabSelected(5); // Jump to Login Page
                    } else if (fParent instanceof MemberActivity) {
                        ((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBER_LOGIN");
                    }
                    break;
                }
            }
        } else {//Error Message
            ArrayList<String> oList = new ArrayList<>();
            oList.add(oDom.FindChild("Description").content());
            String strMsg = utility.GetErrorMessage(oDom.FindChild("Code").content(), oList);
            AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), strMsg, 0);
            Utility.ShowDialog(getActivity(), alertDialog);
            // A failed PhoneAuth re-enables the code button so the user can ask again, since no
            // countdown was started.
            switch (strAction) {
                case "PhoneAuth":
                    ((Button) mView.findViewById(R.id.btnGetVeriCode)).setEnabled(true);
                    break;
            }
        }
        // Runs after both success and failure of create and activate replies, so the register
        // button is usable again either way.
        switch (strAction) {
            case "CreateMemberwiEmail":
            case "ActivateWebMember":
                Button btnRegistration = (Button) mView.findViewById(R.id.btnRegistration);
                btnRegistration.setEnabled(true);
                break;
        }

    }

    /**
     * Resets the form to a blank state and reapplies the language texts, button colours and
     * section visibility, then refills from the app member. It can be called again to refresh, and
     * does nothing before the view exists.
     */
    public void Update() {
        if (mView == null)
            return;

        ChangeLanguage();

        int buttonBackColor;
        int buttonFontColor;
        if (oVar.isInFoodCard()) {
            oVar.getBackColor();
            oVar.getFontColor();
            buttonBackColor = oVar.getBackColor();
            buttonFontColor = Color.WHITE;
        } else {
            oVar.getMBBackColor();
            oVar.getMBFontColor();
            buttonBackColor = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            buttonFontColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        TextView tvEmail = (TextView) mView.findViewById(R.id.txtEmail);
        TextView tvCName = (TextView) mView.findViewById(R.id.txtCName);
        TextView tvLastName = (TextView) mView.findViewById(R.id.txtLastName);
        TextView tvFirstName = (TextView) mView.findViewById(R.id.txtFirstName);
        TextView tvMobile = (TextView) mView.findViewById(R.id.txtMobile);
        TextView tvPassword = (TextView) mView.findViewById(R.id.txtPassword);
        TextView tvConfirmPassword = (TextView) mView.findViewById(R.id.txtConfirmPassword);
        RadioGroup rgGender = (RadioGroup) mView.findViewById(R.id.rgGender);
        TextView txtMonth = (TextView) mView.findViewById(R.id.txtMonth);
        TextView txtDay = (TextView) mView.findViewById(R.id.txtDay);
        SwitchCompat swPromotion = (SwitchCompat) mView.findViewById(R.id.chkPromotion);
        SwitchCompat chkTC = (SwitchCompat) mView.findViewById(R.id.chkTC);
        Button btnGetVeriCode = (Button) mView.findViewById(R.id.btnGetVeriCode);
        TextView txtVeriCode = (TextView) mView.findViewById(R.id.txtVeriCode);
        Button btnRegistration = (Button) mView.findViewById(R.id.btnRegistration);
        View layoutGender = (View) mView.findViewById(R.id.layoutGender);
        View layoutTitle = (View) mView.findViewById(R.id.layoutTitle);
        View layoutBirth = (View) mView.findViewById(R.id.layoutBirth);
        View layoutYear = (View) mView.findViewById(R.id.layoutYear);
        View layoutMonth = (View) mView.findViewById(R.id.layoutMonth);
        View layoutDay = (View) mView.findViewById(R.id.layoutDay);
        View layoutCName = (View) mView.findViewById(R.id.layoutCName);
        RadioGroup rgTitle = (RadioGroup) mView.findViewById(R.id.rgTitle);
        TextView txtYear = (TextView) mView.findViewById(R.id.txtYear);
        TextView tvReferral = (TextView) mView.findViewById(R.id.txtReferral);
        TextView txtPromoCode = (TextView) mView.findViewById(R.id.txtPromoCode);

        // Clears the inputs and checks the first radio button of the gender and title groups,
        // which is taken as the empty choice.
        tvEmail.setText("");
        tvCName.setText("");
        tvLastName.setText("");
        tvFirstName.setText("");
        tvMobile.setText("");
        tvReferral.setText("");

        RadioButton rbEmpty = (RadioButton) rgGender.getChildAt(0);
        rbEmpty.setChecked(true);

        RadioButton rbTitleEmpty = (RadioButton) rgTitle.getChildAt(0);
        rbTitleEmpty.setChecked(true);

        txtYear.setText("");
        txtMonth.setText("");
        txtDay.setText("");

        tvPassword.setText("");
        tvConfirmPassword.setText("");
        swPromotion.setChecked(false);
        // Unchecking the terms switch fires its checked-change listener, which disables the
        // register button; the line below disables it again explicitly.
        chkTC.setChecked(false);
        txtVeriCode.setText("");
        txtPromoCode.setText("");

        LinearLayout s = (LinearLayout) mView.findViewById(R.id.layoutSMS);

        // Each button gets a state list with a lighter background when disabled.
        setSelector(btnGetVeriCode, buttonBackColor);
        setSelector(btnRegistration, buttonBackColor);
        btnRegistration.setTextColor(buttonFontColor);
        btnGetVeriCode.setTextColor(buttonFontColor);

        btnRegistration.setEnabled(false);
        btnGetVeriCode.setEnabled(true); //Get SMS
        Map<String, String> map;
        if (oVar.isInFoodCard()) {
            map = oVar.getFoodCard().getSettings();
        } else {
            map = oVar.getSettings();
        }
        // The code section shows only when "MAT" is present and is not "0"; the register check
        // still requires a code only when "MAT" is exactly "1".
        if (map.get("MAT") != null) {
            if (map.get("MAT").equals("0")) {
                s.setVisibility(View.GONE);
            } else {
                s.setVisibility(View.VISIBLE);
            }
        } else {
            s.setVisibility(View.GONE);
        }

        // The birth section shows when any of year, month or day is in the info-display list, and
        // each of the three parts is then shown or hidden on its own.
        if (oVar.getInfoDisplay().contains("YearOfBirth") || oVar.getInfoDisplay().contains("MonthOfBirth") || oVar.getInfoDisplay().contains("DayOfBirth")) {
            layoutBirth.setVisibility(View.VISIBLE);
            if (oVar.getInfoDisplay().contains("YearOfBirth")) {
                layoutYear.setVisibility(View.VISIBLE);
            } else {
                layoutYear.setVisibility(View.GONE);
            }
            if (oVar.getInfoDisplay().contains("MonthOfBirth")) {
                layoutMonth.setVisibility(View.VISIBLE);
            } else {
                layoutMonth.setVisibility(View.GONE);
            }
            if (oVar.getInfoDisplay().contains("DayOfBirth")) {
                layoutDay.setVisibility(View.VISIBLE);
            } else {
                layoutDay.setVisibility(View.GONE);
            }
        } else {
            layoutBirth.setVisibility(View.GONE);
        }
        if (oVar.getInfoDisplay().contains("Title")) {
            layoutTitle.setVisibility(View.VISIBLE);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }
        if (oVar.getInfoDisplay().contains("Gender")) {
            layoutGender.setVisibility(View.VISIBLE);
        } else {
            layoutGender.setVisibility(View.GONE);
        }
        if (oVar.getInfoDisplay().contains("Name3")) {
            layoutCName.setVisibility(View.VISIBLE);
        } else {
            layoutCName.setVisibility(View.GONE);
        }

        View layoutReferral = (View) mView.findViewById(R.id.layoutReferral);
        if (oVar.getInfoDisplay().contains("Referral")) {
            layoutReferral.setVisibility(View.VISIBLE);
        } else {
            layoutReferral.setVisibility(View.GONE);
        }

        View layoutOccupation = (View) mView.findViewById(R.id.layoutOccupation);
        if (oVar.getInfoDisplay().contains("Occupation")) {
            layoutOccupation.setVisibility(View.VISIBLE);
        } else {
            layoutOccupation.setVisibility(View.GONE);
        }
        View layoutAgeGroup = (View) mView.findViewById(R.id.layoutAgeGroup);
        if (oVar.getInfoDisplay().contains("AgeGroup")) {
            layoutAgeGroup.setVisibility(View.VISIBLE);
        } else {
            layoutAgeGroup.setVisibility(View.GONE);
        }
        View layoutPromoCode = (View) mView.findViewById(R.id.layoutPromoCode);
        if (oVar.getInfoDisplay().contains("PromoCode")) {
            layoutPromoCode.setVisibility(View.VISIBLE);
        } else {
            layoutPromoCode.setVisibility(View.GONE);
        }

        ImageButton btnQRCode = (ImageButton) mView.findViewById(R.id.btnQRCode);
        GradientDrawable btnOK = utility.getGradientShape(buttonBackColor, Color.TRANSPARENT, false,
                GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(5));
        btnQRCode.setBackground(btnOK);
        btnQRCode.setColorFilter(buttonFontColor);

        // Refills the cleared fields from the app member. Focus goes to the name field when an
        // email was filled in, and to the email field when the member has no email or there is no
        // member.
        AppMember appMember = oVar.getAppMember();
        if (appMember != null) {
            if (!appMember.getCName().equals(""))
                tvCName.setText(appMember.getCName());
            if (!appMember.getFirstName().equals(""))
                tvFirstName.setText(appMember.getFirstName());
            if (!appMember.getLastName().equals(""))
                tvLastName.setText(appMember.getLastName());
            if (!appMember.getEmail().equals("")) {
                tvEmail.setText(appMember.getEmail());
                tvEmail.setEnabled(true);
                tvCName.requestFocus();
            } else {
                tvEmail.setEnabled(true);
                tvEmail.requestFocus();
            }

            if (!appMember.getMobile().equals(""))
                tvMobile.setText(appMember.getMobile());
            if (!appMember.getReferral().equals(""))
                tvReferral.setText(appMember.getReferral());
        } else {
            tvEmail.setEnabled(true);
            tvEmail.requestFocus();
        }

    }

    /**
     * Opens the month-and-day dialog as a child fragment. Any earlier dialog with the same tag is
     * removed in the same transaction, so only one is ever shown.
     */
    public void showDatePicker(int birthMonth, int birthDay) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_date_picker");
        if (prev != null) {
            ft.remove(prev);
        }

        DatePickerDialogFragment datePickerFragment = DatePickerDialogFragment.newInstance(birthMonth, birthDay);

        DatePickerDialogFragment.DatePickerDialogListener listener = new DatePickerDialogFragment.DatePickerDialogListener(){
            @Override
            public void onFinishDialog(int month, int day) {
                TextView txtMonth = (TextView) mView.findViewById(R.id.txtMonth);
                TextView txtDay = (TextView) mView.findViewById(R.id.txtDay);

                // Writes the picked values zero-padded, for example 3 becomes "03", and stores
                // them so the next opening starts from them.
                txtMonth.setText(String.format("%02d", month));
                txtDay.setText(String.format("%02d", day));

                MemberRegistrationFragment.this.birthMonth = month;
                MemberRegistrationFragment.this.birthDay = day;
            }
        };

        datePickerFragment.setListener(listener);
        datePickerFragment.show(ft, "fragment_date_picker");
    }

    /**
     * The three labels and three codes are parallel lists, so a picked index selects both; for
     * example, index 1 sets mCountryCode to "853" along with the second label.
     */
    public void showCountryCodePicker() {
        ArrayList<String> countries = new ArrayList<>();
        final ArrayList<String> countryCodes = new ArrayList<>();
        countries.add(utility.GetLanguageText("20138"));
        countries.add(utility.GetLanguageText("20139"));
        countries.add(utility.GetLanguageText("20140"));
        countryCodes.add("852");
        countryCodes.add("853");
        countryCodes.add("86");
        String[] countryArray = countries.toArray(new String[countries.size()]);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_string_picker");
        if (prev != null) {
            ft.remove(prev);
        }

        // The picker starts at index 0, the first label, matching the default code "852".
        StringPickerDialogFragment stringPickerDialogFragment = StringPickerDialogFragment.newInstance(countryArray, 0);

        StringPickerDialogFragment.StringPickerDialogListener listener = new StringPickerDialogFragment.StringPickerDialogListener(){
            @Override
            public void onFinishDialog(int index) {
                mCountryCode = countryCodes.get(index);
                ((TextView)mView.findViewById(R.id.txtCountryCode)).setText(countries.get(index));
            }
        };

        stringPickerDialogFragment.setListener(listener);
        stringPickerDialogFragment.setTargetFragment(null, 1);
        stringPickerDialogFragment.show(ft, "fragment_string_picker");
    }

    /**
     * Checks that a mobile number is present and that the country code plus the number passes
     * CheckPhoneFormat, for example "852" + "91234567". It then clears the stored entry, so an
     * older code can no longer match, and sends PhoneAuth.
     */
    public void getVerifyCode(View v) {
        TextView txtMobile = (TextView) mView.findViewById(R.id.txtMobile);
        if (txtMobile.length() == 0) {
            AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20030"), 0);
            Utility.ShowDialog(getActivity(), alertDialog);
            v.setEnabled(true);
            txtMobile.requestFocus();
        } else if (!utility.CheckPhoneFormat(mCountryCode + txtMobile.getText().toString())) {
            AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20160"), 0);
            Utility.ShowDialog(getActivity(), alertDialog);
            v.setEnabled(true);
            txtMobile.requestFocus();
        } else {
            utility.setPreferences(PREFKEY, "");
            CallWebService(actPhoneAuth); //Phone Authentication
            ((Button) mView.findViewById(R.id.btnGetVeriCode)).setEnabled(false);
        }
    }

    /**
     * Builds the button background: the given colour while enabled, and the same colour lightened
     * by 0.5 while disabled.
     */
    private StateListDrawable selectorBackgroundColor(int color) {
        GradientDrawable buttonNormal = utility.getShape(color, Color.TRANSPARENT, false,
                GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(5), 0, Color.WHITE);

        int disableColor = Utility.Lighten(color, 0.5);
        GradientDrawable buttonDisable = utility.getShape(disableColor, Color.TRANSPARENT, false,
                GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(5), 0, Color.WHITE);
        StateListDrawable colorStates = new StateListDrawable();
        colorStates.addState(new int[]{android.R.attr.state_enabled}, buttonNormal);
        colorStates.addState(new int[]{-android.R.attr.state_enabled}, buttonDisable);
        return colorStates;
    }

    private void setSelector(Button button, int color) {
        // View.setBackground exists from API 16 (Jelly Bean); older devices use the deprecated
        // setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(selectorBackgroundColor(color));
        } else {
            button.setBackgroundDrawable(selectorBackgroundColor(color));
        }
    }

    /**
     * Disables the code button and shows the remaining seconds on it; when the time runs out, the
     * button is enabled again and gets its normal text back.
     */
    private void startCountDownTimer(long millisInFuture, long countDownInterval) {
        final Button btnGetVeriCode = mView.findViewById(R.id.btnGetVeriCode);
        btnGetVeriCode.setEnabled(false);
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;

                String text = utility.GetLanguageText("20143") + " (" +  sec + ")";
                btnGetVeriCode.setText(text);
            }

            @Override
            public void onFinish() {
                btnGetVeriCode.setEnabled(true);
                btnGetVeriCode.setText(utility.GetLanguageText("20142"));
            }
        }.start();

        didStartCountDown = true;
    }


    @Override
    public void onDestroyView() {
        // Cancels a running countdown before the view goes away, so onTick and onFinish no longer
        // update its button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2 is the barcode scan started from the scan button; the scanned value
            // goes into the referral field when the result is OK and an Intent came back.
            case 2:

                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String code = data.getStringExtra("Barcode");
                        String cardCode = "";
                        // Long scanned codes carry 19 trailing characters that are dropped
                        if (code.trim().length() >= 20) {
                            // For example, a trimmed code of 25 characters keeps its first 6; a
                            // code of 20 keeps just its first character, and shorter codes are
                            // used as they arrived, without trimming.
                            cardCode = code.trim().substring(0, code.trim().length() - 19);
                        } else {
                            cardCode = code;
                        }
                        TextView txtReferral = (TextView)mView.findViewById(R.id.txtReferral);
                        txtReferral.setText(cardCode);
                    }
                }

                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
