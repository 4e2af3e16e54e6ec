/*
 * Runs the first registration step: it checks that an email was entered and is well formed, asks
 * the CheckLogin web service about it, and on success starts a new AppMember holding that email
 * and moves the host activity to the member registration fragment. An error reply shows a message
 * chosen from the code and the login type, and clears the email field. The host and the shared
 * application object are both assigned in onCreateView, so the listeners depend on it having run.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

public class MemberRegistrationTypeFragment extends Fragment {
    private View mView;
    private Context mContext;
    private Context fParent;
    private Utility utility;

    //Variables
    private final String TAG = "CREATEMEMBER";
    /**
     * Static and shared across instances; assigned in onCreateView before Initialize reads it.
     */
    private static GlobalVariable oVar;

    /**
     * Set before each request and read again when the reply arrives, to decide whether the email
     * is copied and which error text is shown.
     */
    private int intLoginType = 0;

    private HashMap<String, String> userInfo = new HashMap<>();

    public MemberRegistrationTypeFragment(){
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_member_registration_type, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();
        // The host activity is also the navigation target, so the back button and the success
        // routing work only when it is a MainActivity or MemberActivity.
        fParent = getActivity();
        Initialize();
        return mView;
    }

    /**
     * Chooses the toolbar colour from the food-card or multi-brand palette, wires the back and
     * register buttons, shows the social layout when the info display contains FB, applies the
     * texts and focuses the email field.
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

        utility.ManageToolbarVisible(mView, 9, utility.GetLanguageText("20007"), oVar, bColor);

        ImageButton btnBack = mView.findViewById(R.id.toolbarBack);
        // Unlike the login screen, the back button here is always shown.
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BACK BUTTON ACTION
                if (fParent instanceof MainActivity)
                    ((MainActivity) fParent).onBackPressed();
                else if (fParent instanceof MemberActivity)
                    ((MemberActivity) fParent).onBackPressed();
            }
        });

        Button btnRegistration = mView.findViewById(R.id.btnRegistration);
        btnRegistration.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView mtxtEmail = mView.findViewById(R.id.txtEmail);

                // Check Email
                if (mtxtEmail.length() == 0) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20028"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    mtxtEmail.requestFocus();
                } else if (!utility.CheckEmailFormat(mtxtEmail.getText().toString())) {
                    AlertDialog alertDialog = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20035"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    mtxtEmail.requestFocus();
                } else { // valid email

                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Any exception from hiding the keyboard, for instance when no view has focus,
                    // is caught and ignored so the request still goes out.
                    if (inputManager.isActive()) {
                        try {
                            inputManager.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        } catch (Exception ex) {

                        }
                    }

                    intLoginType = 0;
                    CallWebService();
                }
            }
        });

        View layoutSocial = mView.findViewById(R.id.layoutSocial);
        if (oVar.getInfoDisplay().contains("FB")){
            layoutSocial.setVisibility(View.VISIBLE);
        }else{
            layoutSocial.setVisibility(View.GONE);
        }

        ChangeLanguage();
        TextView mtxtEmail = mView.findViewById(R.id.txtEmail);
        mtxtEmail.requestFocus();
    }

    /**
     * Called from Initialize; returns early when there is no view to update, and also makes the
     * toolbar title visible.
     */
    public void ChangeLanguage() {
        if (mView == null)
            return;

        TextView tvTitle = mView.findViewById(R.id.toolbartext);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(utility.GetLanguageText("20007"));

        TextView txtOR = mView.findViewById(R.id.tvOr);
        txtOR.setText(utility.GetLanguageText("20051"));

        TextView etEmail = mView.findViewById(R.id.txtEmail);
        etEmail.setHint(utility.GetLanguageText("20161"));

        Button btnRegistration = mView.findViewById(R.id.btnRegistration);
        btnRegistration.setText(utility.GetLanguageText("20091"));

    }

    /**
     * Builds the CheckLogin parameters in order: login type, the email (or an empty string for
     * types 1 and 2) and the app version.
     */
    private void CallWebService() {
        final ArrayList<String> lstSysSetting = new ArrayList<>();
        // A fresh progress list for each call, unlike the login screen's reused field.
        final List<ProgressValue> lpValue = new ArrayList<>();

        lstSysSetting.add(String.valueOf(intLoginType));

        switch (intLoginType) {
            case 0:
                TextView txtEmail = mView.findViewById(R.id.txtEmail);
                lstSysSetting.add(txtEmail.getText().toString());
                break;
            case 1:

                lstSysSetting.add("");
                break;
            case 2:

                lstSysSetting.add("");
                break;
        }
        lstSysSetting.add(utility.getAppVersion());
        lpValue.add(new ProgressValue("CheckLogin", 0));
        final WebRequest request = new WebRequest(utility.getWebServiceURL(), "CheckLogin", lstSysSetting, mContext, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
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
                request.onProgressUpdate(if_modified_since);

            }
        });
        request.execute();
    }

    /**
     * With Code "0" it replaces the shared member with a new AppMember; for type 0 it copies the
     * typed email into it and clears the field, then tells the host to refresh and show the
     * registration fragment.
     */
    private void LoadData(CkXml result) {
        String strMessage = "";
        CkXml node = result.FirstChild();
        Log.i(TAG, node.getXml());
        if (node.FindChild("Code").content().equals("0")) {
            AppMember oMember = oVar.getAppMember();
            AppMember appMember = new AppMember();
            if (intLoginType == 0) {
                TextView txtMobileCode = mView.findViewById(R.id.txtEmail);
                appMember.setEmail(txtMobileCode.getText().toString());
                txtMobileCode.setText("");
            }
            oVar.setAppMember(appMember);
            // For either host type, the registration fragment is refreshed before it is selected.
            if (fParent instanceof MainActivity) {
                ((MainActivity) fParent).updateFragment("FRAGMENT_MEMBER_REGISTER");
                ((MainActivity) fParent).TabSelected(6);
            }
            if (fParent instanceof MemberActivity){
                ((MemberActivity) fParent).updateFragment("FRAGMENT_MEMBER_REGISTER");
                ((MemberActivity)fParent).TabSelected("FRAGMENT_MEMBER_REGISTER");
            }
        } else { // Show error message
            // Code 1504 picks its text from the login type: 1 gives 20072, 2 gives 20073 and
            // anything else gives 20048, which is the email path since intLoginType is 0 there.
            // Every other error code shows 00012.
            switch (node.FindChild("Code").content()) {
                case "1504":
                    switch (intLoginType) {
                        case 1:

                            strMessage = utility.GetLanguageText("20072");
                            break;
                        case 2:

                            strMessage = utility.GetLanguageText("20073");
                            break;
                        default:
                            strMessage = utility.GetLanguageText("20048");
                            break;
                    }
                    break;
                default:
                    strMessage = utility.GetLanguageText("00012");
                    break;
            }
            AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), strMessage, 0);
            Utility.ShowDialog(getActivity(), alertDialog);
            // The email is cleared on every error, so the user has to type it again.
            TextView txtEmail = mView.findViewById(R.id.txtEmail);
            txtEmail.setText("");
            txtEmail.requestFocus();
        }
    }

    /**
     * Clears and focuses the email field when the view exists; the shared member in oVar is left
     * unchanged.
     */
    public void Update() {
        if (mView != null) {
            TextView txtEmail = mView.findViewById(R.id.txtEmail);
            txtEmail.setText("");
            AppMember oMember =  oVar.getAppMember();
            oMember = new AppMember();
            txtEmail.requestFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
