/*
 * Runs the member sign-in screen: it checks that email and password are filled in, sends them with
 * the device token and app version to the AppLogin web service, and acts on the XML reply. A reply
 * with Code 0 stores the member and card codes in the shared application object. Depending on
 * FirstLogin it then finishes the login, opens a change-password dialog, or fills an AppMember
 * from the reply and sends the user to registration. Any other code shows a localized error. The
 * link taps and the navigation after a login reply go through the host set by setParentFragment,
 * and the shared application object is read only after onCreateView has assigned it.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.AppMember;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberLoginFragment extends Fragment {
    private View mView;
    private Context mContext;
    private Context fParent;
    private Utility utility;

    //Variables
    private final String TAG = "LOGIN";
    /**
     * Static, so every instance of this fragment shares it; it is assigned from the application
     * context in onCreateView, so the listeners and helpers that read it assume the view has been
     * built.
     */
    private static GlobalVariable oVar;

    private String mLoginID = "";

    private int intLoginType = 0;

    /**
     * Reused for each request: CallWebService clears it and adds a single AppLogin entry before
     * handing it to WebRequest.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    private HashMap<String, String> userInfo = new HashMap<>();

    public MemberLoginFragment(){
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private static final String ARG_LOGINID = "LOGINID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null)
            mLoginID = getArguments().getString(ARG_LOGINID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_member_login, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        Initialize();
        return mView;
    }

    /**
     * Sets the host used by the forgot-password and register links and by the navigation after a
     * login reply; this fragment never assigns it otherwise, so unless it is called with a
     * MainActivity or MemberActivity those steps do nothing.
     */
    public void setParentFragment(Context parent){
        fParent = parent;
    }

    /**
     * Builds the screen once per view: it picks the toolbar colour from the food-card or
     * multi-brand palette, wires the back, login and link listeners, turns the remember switch on,
     * and ends by applying the language texts.
     */
    private void Initialize() {
        int bColor, fColor;
        if (oVar.isInFoodCard()){
            bColor = oVar.getBackColor();
            fColor = oVar.getFontColor();
        }else{
            bColor = oVar.getMBBackColor();
            fColor = oVar.getMBFontColor();
        }

        utility.ManageToolbarVisible(mView, 5, utility.GetLanguageText("10001"), oVar, bColor);

        ImageButton btnBack = mView.findViewById(R.id.toolbarBack);
        // Goes back through whichever of the two known activity types hosts the fragment; with any
        // other host the tap does nothing.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BACK BUTTON ACTION
                if (getActivity() instanceof MemberActivity) {
                    MemberActivity acitivity = (MemberActivity) getActivity();
                    if(acitivity!=null)
                        acitivity.onBackPressed();
                } else if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if(mainActivity != null) {
                        mainActivity.onBackPressed();
                    }
                }
            }
        });

        TextView mtxtEmail = mView.findViewById(R.id.txtEmail);

        Button btnLogin = mView.findViewById(R.id.btnLogin);
        // Disables the button first so a second tap cannot start another request; it is enabled
        // again on a validation failure here, or in the reply handler once the service answers.
        btnLogin.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the plain email login is started from this screen, so a request from this
                // button uses type 0.
                intLoginType = 0;

                Button btnLogin = mView.findViewById(R.id.btnLogin);
                btnLogin.setEnabled(false);

                TextView mtxtEmail = mView.findViewById(R.id.txtEmail);
                TextView mtxtPassword = mView.findViewById(R.id.txtPassword);

                // Check Email
                if (mtxtEmail.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20028"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    btnLogin.setEnabled(true);
                    mtxtEmail.requestFocus();
                } else if (mtxtPassword.length() == 0) { // Check Password
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20031"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    btnLogin.setEnabled(true);
                    mtxtPassword.requestFocus();
                } else {
                    Utility.hideKeyboard(getActivity());
                    CallWebService();
                }
            }
        });

        //Check to remember password
        SwitchCompat chkRemember = mView.findViewById(R.id.chkRemember);
        // Starts checked every time the view is built; Reset turns it off after a Code 0 reply,
        // and it stays off until Initialize runs again.
        chkRemember.setChecked(true);

        TextView tvForgetPassword = mView.findViewById(R.id.tvForgetPassword);
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes by host type: MainActivity takes a tab index, MemberActivity takes a
                // fragment tag.
                if (fParent instanceof MainActivity)
                    ((MainActivity)fParent).TabSelected(8);
                else if (fParent instanceof MemberActivity)
                    ((MemberActivity)fParent).TabSelected("FRAGMENT_MEMBER_FORGETPASSWORD");
            }
        });

        mView.findViewById(R.id.tvRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fParent instanceof MainActivity)
                    ((MainActivity)fParent).TabSelected(9);
                else if (fParent instanceof MemberActivity)
                    ((MemberActivity)fParent).TabSelected("FRAGMENT_MEMBER_REGISTER_TYPE");
            }
        });

        mtxtEmail.requestFocus();

        ImageButton ibtnBack = mView.findViewById(R.id.toolbarBack);
        // The back button shows only in multi-brand mode; Update repeats this check when the form
        // is reused.
        if (oVar.isMultiBrand())
            ibtnBack.setVisibility(View.VISIBLE);
        else
            ibtnBack.setVisibility(View.GONE);

        View layoutSocial = mView.findViewById(R.id.layoutSocial);
        // contains matches a substring, so any info-display string that holds FB shows the social
        // layout.
        if (oVar.getInfoDisplay().contains("FB")){
            layoutSocial.setVisibility(View.VISIBLE);
        }else{
            layoutSocial.setVisibility(View.GONE);
        }

        ChangeLanguage();
    }

    /**
     * Called at the end of Initialize and from Update; it returns early when no view has been
     * inflated yet, since every lookup below needs mView.
     */
    public void ChangeLanguage() {
        if (mView == null)
            return;

        TextView tvTitle = mView.findViewById(R.id.toolbartext);
        tvTitle.setText(utility.GetLanguageText("10001"));

        TextView txtOR = mView.findViewById(R.id.tvOr);
        txtOR.setText(utility.GetLanguageText("20051"));

        TextView etEmail = mView.findViewById(R.id.txtEmail);
        etEmail.setHint(utility.GetLanguageText("20132"));

        TextView etPassword = mView.findViewById(R.id.txtPassword);
        etPassword.setHint(utility.GetLanguageText("20002"));

        Button btnLogin = mView.findViewById(R.id.btnLogin);
        btnLogin.setText(utility.GetLanguageText("20003"));

        TextView txtRemember = mView.findViewById(R.id.tvRemember);
        txtRemember.setText(utility.GetLanguageText("20004"));

        TextView txtForgetPassword = mView.findViewById(R.id.tvForgetPassword);
        txtForgetPassword.setText(utility.GetLanguageText("20005"));

        TextView txtRegister = mView.findViewById(R.id.tvRegister);
        txtRegister.setText(utility.GetLanguageText("20006"));

    }

    /**
     * Builds the AppLogin parameters in a fixed order: login type, email, password, two fixed "1"
     * values, the stored token ID and the app version, which makes seven entries for types 0 to 2.
     */
    private void CallWebService(){
        ArrayList<String> lstParameter = new ArrayList<>();

        ArrayList<String> lstSysSetting = utility.LoadSystemSetting();

        TextView txtEmail = mView.findViewById(R.id.txtEmail);
        TextView txtPassword = mView.findViewById(R.id.txtPassword);
        String email = txtEmail.getText().toString();

        utility.CheckTestEnv(email);

        lstParameter.add(String.valueOf(intLoginType));

        // Types 1 and 2 send empty strings in place of email and password; any other value adds
        // neither, so the later entries move up two places.
        switch (intLoginType){
            case 0:
                lstParameter.add(txtEmail.getText().toString());
                lstParameter.add(txtPassword.getText().toString());
                break;
            case 1:
                lstParameter.add("");
                lstParameter.add("");
                break;
            case 2:
                lstParameter.add("");
                lstParameter.add("");
                break;
        }

        lstParameter.add("1");
        lstParameter.add("1");
        // The settings list is read by enum ordinal, so LoadSystemSetting must return its values
        // in SettingKeyEnum order.
        lstParameter.add(lstSysSetting.get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        lstParameter.add(utility.getAppVersion());
        lpValue.clear();
        lpValue.add(new ProgressValue("AppLogin", 0));

        final WebRequest request = new WebRequest(utility.getWebServiceURL(), "AppLogin", lstParameter, mContext, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            // Runs when the request finishes: a non-empty reply is parsed and handled by LoadData,
            // while an empty one shows the language text keyed 00012; in both cases the login
            // button is enabled again afterwards.
            @Override
            public void onUpdate(String result, String if_modified_since) {
                CkXml xml = new CkXml();
                if (!result.equals("")) {
                    xml.LoadXml(result);
                    LoadData(xml);
                } else {
                    AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alertDialog);
                }
                Button btnLogin = mView.findViewById(R.id.btnLogin);
                btnLogin.setEnabled(true);
                request.onProgressUpdate(if_modified_since);

            }
        });
        request.execute();
    }

    /**
     * Reads the first child of the reply. With Code "0" it branches on FirstLogin: a missing value
     * or any value other than 1 or 2 goes straight to setMember, 1 opens the change-password
     * dialog with the reply and the remember choice, and 2 copies the Info fields into a new
     * AppMember and routes to registration. Any other code focuses the email field and shows an
     * error message.
     */
    private void LoadData(CkXml result) {
        CkXml node = result.FirstChild();
        Log.i(TAG, node.getXml());
        if (node.FindChild("Code").content().equals("0")) {
            // Stored before the FirstLogin branch, so the codes are in the shared object even when
            // the dialog or the registration path runs instead of setMember.
            oVar.setMemberCode(node.FindChild("MemberCode").content());
            oVar.setCardCode(node.FindChild("MemberCardCode").content());

            SwitchCompat chkRemember = mView.findViewById(R.id.chkRemember);

            if (node.FindChild("FirstLogin") == null) {
                setMember(node);
            } else if (node.FindChild("FirstLogin").content().equals("1")) {
                // A page left before the reply came has no child manager to open the dialog in.
                if (!isAdded()) return;
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                Fragment prev = getChildFragmentManager().findFragmentByTag("FRAGMENT_CHANGE_PWD");
                // Removes a dialog left from an earlier reply, so only one change-password dialog
                // is shown under that tag.
                if (prev != null) {
                    ft.remove(prev);
                }
                ChangePasswordFragment fChangePassword = new ChangePasswordFragment();
                fChangePassword.setResult(node);
                fChangePassword.setRemeber(chkRemember.isChecked());
                fChangePassword.show(ft, "FRAGMENT_CHANGE_PWD");
            } else if (node.FindChild("FirstLogin").content().equals("2")) {
                AppMember oMember = new AppMember();
                // Every Info child except Referral is read without a null check, so a FirstLogin 2
                // reply must carry them all.
                CkXml xNode = node.FindChild("Info");

                oMember.memberCode = node.FindChild("MemberCode").content();
                oMember.cardCode = node.FindChild("MemberCardCode").content();
                oMember.lastName = xNode.FindChild("LastName").content();
                oMember.firstName = xNode.FindChild("FirstName").content();
                oMember.setCName(xNode.FindChild("NameC").content());
                oMember.gender = xNode.FindChild("Gender").content();
                oMember.mobile = xNode.FindChild("Mobile").content();
                oMember.email = xNode.FindChild("Email").content();
                oMember.monthOfBirth = xNode.FindChild("MonthOfBirth").content();
                oMember.dayOfBirth = xNode.FindChild("DayOfBirth").content();
                // True only when the value is exactly "1"; anything else, including "0" or an
                // empty string, gives false.
                oMember.promotionAlert = xNode.FindChild("PromotionAlert").content().equals("1");
                if (xNode.FindChild("Referral") != null)
                    oMember.setReferral(xNode.FindChild("Referral").content());
                oMember.status = "1004";
                oVar.setAppMember(oMember);
                if (fParent instanceof MainActivity)
                    ((MainActivity)fParent).TabSelected(6);
                else if (fParent instanceof MemberActivity){
                    ((MemberActivity)fParent).TabSelected("FRAGMENT_MEMBER_REGISTER");
                }
            } else { //Login Success
                setMember(node);
            }
            // Runs for every Code "0" branch but a page left before a first-login reply, after
            // setMember or the dialog has read the remember switch. Moving it earlier would always
            // pass false.
            Reset();
        } else { //Error
            TextView txtEmail = mView.findViewById(R.id.txtEmail);
            TextView txtPassword = mView.findViewById(R.id.txtPassword);
            txtEmail.requestFocus();

            String strErrorCode = "", strMsg = "";
            ArrayList<String> lstParameter = new ArrayList<>();
            // Only codes 1010 and 1011 pass a parameter to the message, and only when the reply
            // includes RetryTime or WaitTime. For example, Code 1010 with RetryTime 5 gives the
            // list ["5"], while other codes pass an empty list.
            strErrorCode = node.FindChild("Code").content();
            // Collect message parameters for codes that carry them
            switch (strErrorCode) {
                case "1010":
                    if (node.FindChild("RetryTime") != null)
                        lstParameter.add(node.FindChild("RetryTime").content());
                    break;
                case "1011":
                    if (node.FindChild("WaitTime") != null)
                        lstParameter.add(node.FindChild("WaitTime").content());
                    break;
            }
            strMsg = utility.GetErrorMessage(node.FindChild("Code").content(), lstParameter);
            // Codes 1001 and 1103 replace the message from GetErrorMessage with fixed language
            // texts, so the lookup above has no effect for them.
            switch (node.FindChild("Code").content()) {
                case "1001":
                    strMsg = utility.GetLanguageText("20189");
                    break;
                case "1103":
                    strMsg = utility.GetLanguageText("20190");
                    break;
            }
            AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), strMsg, 0);
            Utility.ShowDialog(getActivity(), alertDialog);
        }
    }

    /**
     * Resets the form for reuse while keeping the view: it clears both fields, rechecks the
     * back-button mode and reapplies the texts. It does nothing before the view exists and leaves
     * the remember switch as it is.
     */
    public void Update() {
        if (mView != null) {
            TextView txtEmail = mView.findViewById(R.id.txtEmail);
            TextView txtPassword = mView.findViewById(R.id.txtPassword);
            ImageButton ibtnBack = mView.findViewById(R.id.toolbarBack);
            if (oVar.isMultiBrand())
                ibtnBack.setVisibility(View.VISIBLE);
            else
                ibtnBack.setVisibility(View.GONE);

            txtEmail.setText("");
            txtPassword.setText("");
            txtEmail.requestFocus();
            ChangeLanguage();
        }
    }

    /**
     * Stores the codes again and, only if the remember switch is on, saves them under MEMBERCODE
     * and CARDCODE in preferences before handing navigation to the host.
     */
    private void setMember(CkXml node) {
        oVar.setMemberCode(node.FindChild("MemberCode").content());
        oVar.setCardCode(node.FindChild("MemberCardCode").content());

        SwitchCompat chkRemember = mView.findViewById(R.id.chkRemember);
        if (chkRemember.isChecked()) {
            utility.setPreferences("MEMBERCODE", oVar.getMemberCode());
            utility.setPreferences("CARDCODE", oVar.getCardCode());
        }

        // MainActivity switches tab and then refreshes the outlets fragment; MemberActivity is
        // given the login fragment's tag.
        if (fParent instanceof MainActivity) {
            ((MainActivity) fParent).TabSelected(5);
            ((MainActivity) fParent).updateFragment("FRAGMENT_OUTLETS");
        } else if (fParent instanceof MemberActivity) {
            ((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBER_LOGIN");
        }

    }

    /**
     * Clears the form after a Code 0 reply, including turning the remember switch off.
     */
    private void Reset() {
        TextView txtEmail = mView.findViewById(R.id.txtEmail);
        TextView txtPassword = mView.findViewById(R.id.txtPassword);

        txtEmail.setText("");
        txtPassword.setText("");
        txtEmail.requestFocus();
        SwitchCompat chkRemember = mView.findViewById(R.id.chkRemember);
        chkRemember.setChecked(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
