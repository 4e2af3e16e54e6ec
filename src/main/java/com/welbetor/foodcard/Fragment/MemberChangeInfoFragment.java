/*
 * Shows and edits the signed-in member's profile and password, using the member record held in the
 * application-wide GlobalVariable and sending changes to a web service. onCreateView inflates the
 * layout, wires the buttons in Initialize, then calls Update to fill the fields, set the labels
 * through ChangeLanguage and choose which sections are visible. Each edit button first calls
 * CheckMemberToken, which asks the server whether the stored token is still valid. Only when the
 * server returns code "0" are the form fields validated and CallWebService started, and its XML
 * reply goes to LoadData. LoadData writes accepted edits back into the shared member object, or
 * shows a message chosen from the return code. Back, logout and tab changes go through the host
 * passed to setParentFragment, so that host must be a MainActivity or MemberActivity for those
 * buttons to act.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.FoodCards;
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

// 修改會員資料
public class MemberChangeInfoFragment extends Fragment {

    /**
     * Bundle key that onCreate reads to fill mLoginID.
     */
    private static final String ARG_LOGINID = "LOGINID";
    private final String TAG = "CHANGEINFO";
    /**
     * Reference to this fragment, handed to AddressDialogFragment.setParent in LoadAddressFragment
     * as the dialog's parent.
     */
    private final MemberChangeInfoFragment fContext = this;

    /**
     * Root view assigned in onCreateView; every widget lookup goes through it, and ChangeLanguage
     * and Update return early while it is null.
     */
    private View mView;
    private Context mContext;
    /**
     * Host activity given through setParentFragment. Every navigation and logout branch tests it
     * with instanceof, so while it is null those buttons do nothing.
     */
    private Context fParent;
    private Utility utility;
    /**
     * Static, so it is shared by all instances of this fragment. It is assigned in onCreateView
     * from the application context, and Update checks it for null.
     */
    private static GlobalVariable oVar;

    /**
     * Action codes passed from the buttons through CheckMemberToken to CallWebService and
     * LoadData. Their switch statements use the code to pick the request parameters and how the
     * reply is handled.
     */
    static final int actChangeInfo = 0;
    static final int actChangePassword = 1;
    static final int actGetInfo = 2;
    static final int actSMBinding = 3;
    static final int actCardBinding = 4;
    static final int actDelete = 5;

    /**
     * Stops CallWebService from starting a second request. It is set before the request goes out
     * and cleared in the request's completion callback.
     */
    boolean isProcessing = false;

    private String mLoginID = "";
    /**
     * Birth month and day as numbers, kept in step with txtMonth and txtDay by Update and by the
     * date picker callback; 0 means no value.
     */
    private int birthMonth = 1;
    private int birthDay = 1;

    /**
     * Login type sent with the SMBinding request. Type 1 sends an empty string as the next
     * parameter, and it also picks the message shown for return code 1504.
     */
    private int intLoginType = 0;
    /**
     * Read only by the SMBinding branch of CallWebService, for the parameter sent when the login
     * type is not 1.
     */
    private HashMap<String, String> userInfo = new HashMap<>();

    public MemberChangeInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Without arguments, mLoginID keeps its empty default.
        if (getArguments() != null) {
            mLoginID = getArguments().getString(ARG_LOGINID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_member_change_info, container, false);
        // The context comes from the inflated view. Initialize and Update must run after utility
        // and oVar are assigned here, because both use them.
        mContext = mView.getContext();
        utility = new Utility(mContext);

        oVar = (GlobalVariable) mContext.getApplicationContext();

        // Listeners are wired first; Update then fills the fields from the current member and
        // applies the language and visibility settings.
        Initialize();
        Update();
        return mView;
    }

    /**
     * Stores the host used for navigation. Call it before the buttons are used, because every
     * navigation branch does an instanceof check on this value.
     */
    public void setParentFragment(Context fContext) {
        this.fParent = fContext;
    }

    private void Initialize() {

        int intBackcolor;
        // Chooses the toolbar background from the food card colour set or from the member colour
        // set, depending on the mode reported by GlobalVariable.
        if (oVar.isInFoodCard()) {
            intBackcolor = oVar.getBackColor();
            oVar.getFontColor();
        } else {
            intBackcolor = oVar.getMBBackColor();
            oVar.getMBFontColor();
        }

        // Sets up the shared toolbar for this screen with the localized title text and the chosen
        // background colour.
        utility.ManageToolbarVisible(mView, 7, utility.GetLanguageText("20026"), oVar, intBackcolor);

        //toolbar back button
        ImageButton btnNFCWriteBack = (ImageButton) mView.findViewById(R.id.toolbarBack);
        btnNFCWriteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back is passed to whichever host type fParent is; any other host, or null,
                // leaves the click without effect.
                if (fParent instanceof MainActivity) {
                    ((MainActivity) fParent).onBackPressed();
                } else if (fParent instanceof MemberActivity) {
                    ((MemberActivity) fParent).onBackPressed();
                }

            }
        });

        TextView btnAddress = (TextView) mView.findViewById(R.id.btnAddress);
        // Shown here in every case; Update later hides it when the info display list lacks
        // Address.
        btnAddress.setVisibility(View.VISIBLE);
        btnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadAddressFragment();
            }
        });


        TextView txtMonth = (TextView) mView.findViewById(R.id.txtMonth);
        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker opens only while both birthMonth and birthDay are 0, which
                // Update sets when no birth date is stored. Once a date is set, by Update or by
                // the picker, taps on the field do nothing.
                if (birthDay == 0 && birthMonth == 0) {
                    showDatePicker(birthMonth, birthDay);
                }
            }
        });

        TextView txtDay = (TextView) mView.findViewById(R.id.txtDay);
        txtDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the month field: the picker is offered only while both birth values
                // are 0.
                if (birthDay == 0 && birthMonth == 0) {
                    showDatePicker(birthMonth, birthDay);
                }
            }
        });

        Button btnLogout = (Button) mView.findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On MainActivity only Logout is called; on MemberActivity the logout is followed
                // by a switch to the login tab.
                if (fParent instanceof MainActivity) {
                    ((MainActivity) fParent).Logout();
                }
                if (fParent instanceof MemberActivity) {
                    ((MemberActivity) fParent).Logout();
                    ((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBER_LOGIN");
                }
            }
        });

        TextView tvEmail = (TextView) mView.findViewById(R.id.tvEmail);
        // Cleared here and refilled by Update, which runs right after Initialize.
        tvEmail.setText("");

        TextView tvMobile = (TextView) mView.findViewById(R.id.tvMobile);
        tvMobile.setText("");

        Button btnChangeInfo = (Button) mView.findViewById(R.id.btnChangeInfo);
        btnChangeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each edit action checks the member token first; the form is validated and sent
                // only after the server accepts the token.
                CheckMemberToken(actChangeInfo);
            }
        });

        Button btnChangePassword = (Button) mView.findViewById(R.id.btnChangePassword);
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckMemberToken(actChangePassword);
            }
        });

        Button btnCardBind = (Button) mView.findViewById(R.id.btnCardBind);
        btnCardBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckMemberToken(actCardBinding);
            }
        });

        Button btnDeleteAccount = (Button) mView.findViewById(R.id.btnDeleteAccount);
        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account deletion goes straight to a delete screen on the host without a token
                // check: tab index 27 on MainActivity, a named tab on MemberActivity.
                if (fParent instanceof MainActivity) {
                    ((MainActivity) fParent).TabSelected(27);
                } else if (fParent instanceof MemberActivity) {
                    ((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBER_DELETE");
                }

            }
        });
    }

    /**
     * Sets every label and hint from utility.GetLanguageText, keyed by text codes. It returns
     * early before the view exists, so callers may invoke it before onCreateView without effect.
     */
    public void ChangeLanguage() {

        if (mView == null) {
            return;
        }

        ((TextView) mView.findViewById(R.id.toolbartext)).setText(utility.GetLanguageText("20020"));
        ((TextView) mView.findViewById(R.id.btnAddress)).setText(utility.GetLanguageText("20100"));

        ((Button) mView.findViewById(R.id.btnLogout)).setText(utility.GetLanguageText("20019"));

        ((TextView) mView.findViewById(R.id.tvInfoTitle)).setText(utility.GetLanguageText("20020"));
        ((TextView) mView.findViewById(R.id.tvEmailTitle)).setText(utility.GetLanguageText("20021"));
        ((TextView) mView.findViewById(R.id.tvMobileTitle)).setText(utility.GetLanguageText("20022"));
        ((TextView) mView.findViewById(R.id.tvNameTitle)).setText(utility.GetLanguageText("20038"));
        TextView txtCName = (TextView) mView.findViewById(R.id.txtCName);
        // When the option display list contains Name3, every asterisk is removed from the
        // localized hint; otherwise the text is used as returned. The Gender, Birth and Title
        // labels below follow the same rule.
        if (oVar.getOptionDisplay().contains("Name3")) {
            txtCName.setHint(utility.GetLanguageText("20152").replace("*", ""));
        } else {
            txtCName.setHint(utility.GetLanguageText("20152"));
        }
        ((TextView) mView.findViewById(R.id.txtFirstName)).setHint(utility.GetLanguageText("20054"));
        ((TextView) mView.findViewById(R.id.txtLastName)).setHint(utility.GetLanguageText("20055"));

        TextView tvGenderTitle = (TextView) mView.findViewById(R.id.tvGenderTitle);
        if (oVar.getOptionDisplay().contains("Gender")) {
            tvGenderTitle.setText(utility.GetLanguageText("20039").replace("*", ""));
        } else {
            tvGenderTitle.setText(utility.GetLanguageText("20039"));
        }
        ((RadioButton) mView.findViewById(R.id.rbGender1)).setText(utility.GetLanguageText("20010"));
        ((RadioButton) mView.findViewById(R.id.rbGender2)).setText(utility.GetLanguageText("20011"));
        ((RadioButton) mView.findViewById(R.id.rbGender3)).setText(utility.GetLanguageText("20012"));
        TextView tvBirth = (TextView) mView.findViewById(R.id.tvBirth);
        if (oVar.getOptionDisplay().contains("Birth")) {
            tvBirth.setText(utility.GetLanguageText("20056").replace("*", ""));
        } else {
            tvBirth.setText(utility.GetLanguageText("20056"));
        }

        ((TextView) mView.findViewById(R.id.txtMonth)).setHint(utility.GetLanguageText("20057"));
        ((TextView) mView.findViewById(R.id.txtDay)).setHint(utility.GetLanguageText("20058"));

        ((TextView) mView.findViewById(R.id.tvPromotion)).setText(utility.GetLanguageText("20017"));
        ((Button) mView.findViewById(R.id.btnChangeInfo)).setText(utility.GetLanguageText("20023"));
        ((TextView) mView.findViewById(R.id.tvPasswordTitle)).setText(utility.GetLanguageText("20024"));

        ((TextView) mView.findViewById(R.id.txtOldPassword)).setHint(utility.GetLanguageText("20025"));
        ((TextView) mView.findViewById(R.id.txtPassword)).setHint(utility.GetLanguageText("20130"));
        ((TextView) mView.findViewById(R.id.txtConfirmPassword)).setHint(utility.GetLanguageText("20131"));

        ((Button) mView.findViewById(R.id.btnChangePassword)).setText(utility.GetLanguageText("20024"));

        ((Button) mView.findViewById(R.id.btnCardBind)).setText(utility.GetLanguageText("20147"));

        ((LinearLayout) mView.findViewById(R.id.layoutTitle)).setVisibility(View.GONE);
        // layoutTitle was hidden just above. Update calls this method first and only then sets
        // that layout's final visibility from the info display list, so the order of those calls
        // matters.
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

        ((Button) mView.findViewById(R.id.btnDeleteAccount)).setText(utility.GetLanguageText("20202"));
    }

    /**
     * Builds the parameter list for one action, posts it to the named web service method, and
     * passes a non-empty XML reply to LoadData with the same action code. Parameters are
     * positional, so their order must match what each server method expects.
     */
    private void CallWebService(int intAction) {

        // Loaded for every action, but only the SMBinding branch reads it, to send the stored
        // token id.
        ArrayList<String> arrSetting = utility.LoadSystemSetting();
        ArrayList<String> Parameters = new ArrayList<String>();
        String WebServiceMethodName = "";

        // While a request is in flight, further calls return at once, so a double tap sends only
        // one request.
        if (isProcessing) {
            return;
        }
        isProcessing = true;

        // Each case appends its own parameters in order and sets the method name. An action that
        // has no case here leaves the name empty.
        switch (intAction) {
            case actChangeInfo:
                TextView txtCName = (TextView) mView.findViewById(R.id.txtCName);
                TextView txtLastName = (TextView) mView.findViewById(R.id.txtLastName);
                TextView txtFirstName = (TextView) mView.findViewById(R.id.txtFirstName);
                SwitchCompat chkPromotion = (SwitchCompat) mView.findViewById(R.id.chkPromotion);
                RadioGroup rgGender = (RadioGroup) mView.findViewById(R.id.rgGender);
                RadioGroup rgTitle = (RadioGroup) mView.findViewById(R.id.rgTitle);
                TextView txtMonth = (TextView) mView.findViewById(R.id.txtMonth);
                TextView txtDay = (TextView) mView.findViewById(R.id.txtDay);

                // Defaults that are sent when no matching radio button is checked, or when neither
                // Gender nor Title is in the info display list.
                String strGender = "2";
                String strTitle = "0";


                Parameters.add(oVar.getMemberCode());
                Parameters.add(oVar.getCardCode());
                Parameters.add(txtFirstName.getText().toString());
                Parameters.add(txtLastName.getText().toString());
                Parameters.add(txtCName.getText().toString());

                int checkedGenderId = rgGender.getCheckedRadioButtonId();
                int checkedTitleId = rgTitle.getCheckedRadioButtonId();

                // When the gender group is displayed, gender comes from its buttons, with codes in
                // reverse button order: rbGender1 gives 2, rbGender2 gives 1, rbGender3 gives 0.
                if (oVar.getInfoDisplay().contains("Gender")) {
                    if (checkedGenderId == R.id.rbGender1) {
                        strGender = "2";
                    } else if (checkedGenderId == R.id.rbGender2) {
                        strGender = "1";
                    } else if (checkedGenderId == R.id.rbGender3) {
                        strGender = "0";
                    }
                } else if (oVar.getInfoDisplay().contains("Title")) {
                    // With only Title displayed, gender is derived from the title: rbTitle1 sends
                    // 0, and any other choice, including none, sends 1.
                    if (checkedTitleId == R.id.rbTitle1) {
                        strGender = "0";
                    } else {
                        strGender = "1";
                    }
                }

                // Title follows the same pattern. When the title group is displayed, rbTitle1..3
                // give 0, 1 and 2. Otherwise it is derived from gender, where rbGender1 and
                // rbGender3 give 0 and rbGender2 gives 1. Example: only Gender shown and rbGender2
                // checked sends gender 1 and title 1.
                if (oVar.getInfoDisplay().contains("Title")) {
                    if (checkedTitleId == R.id.rbTitle1) {
                        strTitle = "0";
                    } else if (checkedTitleId == R.id.rbTitle2) {
                        strTitle = "1";
                    } else if (checkedTitleId == R.id.rbTitle3) {
                        strTitle = "2";
                    }
                } else if (oVar.getInfoDisplay().contains("Gender")) {
                    if (checkedGenderId == R.id.rbGender1) {
                        strTitle = "0";
                    } else if (checkedGenderId == R.id.rbGender2) {
                        strTitle = "1";
                    } else if (checkedGenderId == R.id.rbGender3) {
                        strTitle = "0";
                    }
                }

                // After the codes and the three names, the order continues: gender, promotion flag
                // as 1 or 0, month, day, then title.
                Parameters.add(strGender);
                if (chkPromotion.isChecked()) {
                    Parameters.add("1");
                } else {
                    Parameters.add("0");
                }
                // Month and day are zero-padded to two digits, so 3 becomes 03; an empty field
                // sends an empty string.
                if (txtMonth.getText().toString().length() > 0) {
                    Parameters.add(String.format("%02d", Integer.parseInt(txtMonth.getText().toString())));
                } else {
                    Parameters.add("");
                }
                if (txtDay.getText().toString().length() > 0) {
                    Parameters.add(String.format("%02d", Integer.parseInt(txtDay.getText().toString())));
                } else {
                    Parameters.add("");
                }
                Parameters.add(strTitle);

                WebServiceMethodName = "AppUpdateMemberInformation";

                break;
            case actChangePassword:
                TextView txtOldPassword = (TextView) mView.findViewById(R.id.txtOldPassword);
                TextView txtPassword = (TextView) mView.findViewById(R.id.txtPassword);

                Parameters.add(oVar.getMemberCode());
                Parameters.add(oVar.getCardCode());
                // The constant 1 and the old and new passwords follow the member and card codes.
                // The confirmation field is not sent; CheckMemberToken has already compared it
                // with the new password.
                Parameters.add("1");
                Parameters.add(txtOldPassword.getText().toString());
                Parameters.add(txtPassword.getText().toString());
                Parameters.add(utility.getAppVersion());

                WebServiceMethodName = "AppChangePassword";
                break;
            case actGetInfo:

                // Member information is requested with the current language code, the member and
                // card codes, and a trailing 0.
                Parameters.add(utility.GetCurrentLanguage());
                Parameters.add(oVar.getMemberCode());
                Parameters.add(oVar.getCardCode());
                Parameters.add(String.valueOf(0));

                WebServiceMethodName = "MemberInformationwiTx";
                break;
            case actSMBinding:

                Parameters.add(oVar.getMemberCode());
                Parameters.add(oVar.getCardCode());
                Parameters.add(String.valueOf(intLoginType));
                // Login type 1 sends an empty string in this slot; other types send the value
                // looked up in userInfo.
                if (intLoginType == 1) {
                    Parameters.add("");
                } else {
                    Parameters.add(userInfo.get(""));
                }
                Parameters.add("1");
                // The token id from the system settings ends the SMBinding parameters.
                Parameters.add(arrSetting.get(Utility.SettingKeyEnum.TOKENID.ordinal()));
                WebServiceMethodName = "SMBinding";
                break;
        }

        // The app version is appended after every action's parameters.
        Parameters.add(utility.getAppVersion());

        // An action with no case above, such as actCardBinding or actDelete, leaves the method
        // name empty, so no request is created.
        if (WebServiceMethodName.length() > 0) {
            WebRequest oRequest = new WebRequest(utility.getWebServiceURL(),
                    WebServiceMethodName, Parameters, mContext);

            oRequest.setOnRequestListener(new WebRequest.OnRequestComplete() {
                @Override
                public void onUpdate(String xmlResult, String xmlFileName) {

                    CkXml oXML = new CkXml();

                    // An empty reply shows the generic error text 00012 and is not parsed.
                    if (!xmlResult.equals("")) {
                        oXML.LoadXml(xmlResult);
                        LoadData(oXML, intAction);
                    } else {
                        AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        Utility.ShowDialog(getActivity(), oDialog);
                    }

                    // Cleared after either path, so the next action may run.
                    isProcessing = false;
                }
            });
            //run Task
            oRequest.execute();
        }
    }

    /**
     * Reads the Code child of the reply's first element. On 0 the action decides what to update
     * and show; any other code is mapped to a localized message.
     */
    private void LoadData(CkXml oXML, int intAction) {

        // The shared member object is fetched first; on success its fields are changed in place
        // and stored again with setMember.
        FoodCards.Member member = oVar.getMember();

        CkXml oChildXML = oXML.FirstChild();
        Log.i(TAG, oChildXML.getXml());
        String strReturnCode = oChildXML.FindChild("Code").content();

        if (strReturnCode.equals("0")) {

            switch (intAction) {
                case actChangeInfo:
                    TextView txtCName = (TextView) mView.findViewById(R.id.txtCName);
                    TextView txtLastName = (TextView) mView.findViewById(R.id.txtLastName);
                    TextView txtFirstName = (TextView) mView.findViewById(R.id.txtFirstName);
                    SwitchCompat chkPromotion = (SwitchCompat) mView.findViewById(R.id.chkPromotion);
                    RadioGroup rgGender = (RadioGroup) mView.findViewById(R.id.rgGender);

                    // The member object takes the values still in the form, not values returned by
                    // the server.
                    member.cName = txtCName.getText().toString();
                    member.lastName = txtLastName.getText().toString();
                    member.firstName = txtFirstName.getText().toString();

                    // The display name depends on the language code. For language 1 it is first
                    // name, a space, then last name, so Ann and Lee give "Ann Lee"; every other
                    // language uses the text in txtCName.
                    switch (utility.GetCurrentLanguage()) {
                        case "1":
                            member.name = txtFirstName.getText().toString() + " " + txtLastName.getText().toString();
                            break;
                        default:
                            member.name = txtCName.getText().toString();
                            break;
                    }
                    // The stored gender uses the same reversed mapping as the request and defaults
                    // to 2 when rbGender1 or no button is checked.
                    String strGender = "2";
                    int checkedId = rgGender.getCheckedRadioButtonId();
                    if (checkedId == R.id.rbGender2) {
                        strGender = "1";
                    } else if (checkedId == R.id.rbGender3) {
                        strGender = "0";
                    }

                    member.gender = strGender;
                    member.promotionAlert = chkPromotion.isChecked();
                    oVar.setMember(member);

                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20036"), 0);
                    Utility.ShowDialog(getActivity(), oDialog);

                    break;
                case actChangePassword:

                    // The password fields are cleared after success so the old and new values do
                    // not stay on screen.
                    AlertDialog oDialog2 = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20036"), 0);
                    Utility.ShowDialog(getActivity(), oDialog2);

                    TextView txtOldPassword = (TextView) mView.findViewById(R.id.txtOldPassword);
                    TextView txtPassword = (TextView) mView.findViewById(R.id.txtPassword);
                    TextView txtConfirmPassword = (TextView) mView.findViewById(R.id.txtConfirmPassword);

                    txtOldPassword.setText("");
                    txtPassword.setText("");
                    txtConfirmPassword.setText("");
                    break;
                case actSMBinding:
                    // The member object is stored back unchanged before the success dialog is
                    // shown.
                    oVar.setMember(member);

                    AlertDialog oDialog3 = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20036"), 0);
                    Utility.ShowDialog(getActivity(), oDialog3);

                    break;
                // Any other action, such as actGetInfo, shows the Description text from the reply.
                default:
                    // show the description returned by the service
                    AlertDialog oDialog4 = utility.getAlertDialog(mContext.getString(R.string.app_name), oChildXML.FindChild("Description").content(), 0);
                    Utility.ShowDialog(getActivity(), oDialog4);
                    break;
            }

        } else {

            String strMessage = "";

            // Known failure codes get specific texts. Code 1504 picks one of two texts by login
            // type, but only for SMBinding; any other code, and 1504 for other actions, falls back
            // to the generic text 00012.
            switch (strReturnCode) {
                case "1204":
                    strMessage = utility.GetLanguageText("20129");
                    break;
                case "1504":
                    if (intAction == actSMBinding) {
                        if (intLoginType == 1) {
                            strMessage = utility.GetLanguageText("20134");
                        } else {
                            strMessage = utility.GetLanguageText("20135");
                        }
                    } else {
                        strMessage = utility.GetLanguageText("00012");
                    }
                    break;
                case "2012":
                    strMessage = utility.GetLanguageText("20133");
                    break;
                default:
                    strMessage = utility.GetLanguageText("00012");
                    break;
            }

            AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), strMessage, 0);
            Utility.ShowDialog(getActivity(), oDialog);

            // The password fields are cleared on failure too, so the user must re-enter all three.
            if (intAction == actChangePassword) {
                TextView txtOldPassword = (TextView) mView.findViewById(R.id.txtOldPassword);
                TextView txtPassword = (TextView) mView.findViewById(R.id.txtPassword);
                TextView txtConfirmPassword = (TextView) mView.findViewById(R.id.txtConfirmPassword);

                txtOldPassword.setText("");
                txtPassword.setText("");
                txtConfirmPassword.setText("");
            }
        }
    }

    /**
     * Fills the form from the shared member, or clears it when there is none, and sets which
     * optional sections are visible. It is public so the host can refresh the screen, and it
     * returns early until onCreateView has set oVar and mView.
     */
    public void Update() {
        if (oVar == null || mView == null) {
            return;
        }

        ChangeLanguage();

        TextView tvEmail = (TextView) mView.findViewById(R.id.tvEmail);
        TextView tvMobile = (TextView) mView.findViewById(R.id.tvMobile);
        TextView txtCName = (TextView) mView.findViewById(R.id.txtCName);
        TextView txtLastName = (TextView) mView.findViewById(R.id.txtLastName);
        TextView txtFirstName = (TextView) mView.findViewById(R.id.txtFirstName);
        RadioGroup rgGender = (RadioGroup) mView.findViewById(R.id.rgGender);
        TextView txtMonth = (TextView) mView.findViewById(R.id.txtMonth);
        TextView txtDay = (TextView) mView.findViewById(R.id.txtDay);
        SwitchCompat chkPromotion = (SwitchCompat) mView.findViewById(R.id.chkPromotion);
        TextView txtOldPassword = (TextView) mView.findViewById(R.id.txtOldPassword);
        TextView txtPassword = (TextView) mView.findViewById(R.id.txtPassword);
        TextView txtConfirmPassword = (TextView) mView.findViewById(R.id.txtConfirmPassword);

        Button btnCardBind = (Button) mView.findViewById(R.id.btnCardBind);
        // Hidden by default; shown below only for a member with grade 0 when MemBind is in the
        // info display list.
        btnCardBind.setVisibility(View.GONE);

        View layoutGender = mView.findViewById(R.id.layoutGender);
        View layoutTitle = mView.findViewById(R.id.layoutTitle);
        View layoutBirth = mView.findViewById(R.id.layoutBirth);
        View layoutYear = mView.findViewById(R.id.layoutYear);
        View layoutMonth = mView.findViewById(R.id.layoutMonth);
        View layoutDay = mView.findViewById(R.id.layoutDay);
        View layoutSocial = mView.findViewById(R.id.layoutSocial);

        RadioGroup rgGenderTitle = (RadioGroup) mView.findViewById(R.id.rgTitle);
        TextView txtYear = (TextView) mView.findViewById(R.id.txtYear);

        View layoutCName = mView.findViewById(R.id.layoutCName);
        TextView btnAddress = (TextView) mView.findViewById(R.id.btnAddress);

        FoodCards.Member member = oVar.getMember();

        // Stays false when there is no member, which makes the clearing block at the end run.
        boolean isCurrentSession = false;

        if (member != null) {
            isCurrentSession = true;

            tvEmail.setText(member.email);
            tvMobile.setText(member.mobile);

            txtLastName.setText(member.lastName);
            txtFirstName.setText(member.firstName);
            txtCName.setText(member.cName);

            // Gender codes select a radio button by its position in the group: 0 selects child 2,
            // 1 selects child 1, and any other value selects child 0.
            switch (member.gender) {
                case "0":
                    ((RadioButton) rgGender.getChildAt(2)).setChecked(true);
                    break;
                case "1":
                    ((RadioButton) rgGender.getChildAt(1)).setChecked(true);
                    break;
                default:
                    ((RadioButton) rgGender.getChildAt(0)).setChecked(true);
                    break;
            }

            // Title 1 and 2 select children 1 and 2; any other value selects the first child.
            switch (member.title) {
                case "1":
                    ((RadioButton) rgGenderTitle.getChildAt(1)).setChecked(true);
                    break;
                case "2":
                    ((RadioButton) rgGenderTitle.getChildAt(2)).setChecked(true);
                    break;
                default:
                    ((RadioButton) rgGenderTitle.getChildAt(0)).setChecked(true);
                    break;
            }

            // Birth month and day are parsed from strings. For example, "7" sets birthMonth to 7
            // and shows 07, "0" keeps 0 and shows nothing, and an empty string sets 0. A
            // non-numeric value throws, and the catch then clears both month and day, even if only
            // one of them was bad.
            try {
                if (member.monthOfBirth.length() > 0) {
                    birthMonth = Integer.valueOf(member.monthOfBirth);
                    if (birthMonth > 0) {
                        txtMonth.setText(String.format("%02d", Integer.parseInt(member.monthOfBirth)));
                    } else {
                        txtMonth.setText("");
                    }
                } else {
                    txtMonth.setText("");
                    birthMonth = 0;
                }

                if (member.dayOfBirth.length() > 0) {
                    birthDay = Integer.valueOf(member.dayOfBirth);
                    if (birthDay > 0) {
                        txtDay.setText(String.format("%02d", Integer.parseInt(member.dayOfBirth)));
                    } else {
                        txtDay.setText("");
                    }
                } else {
                    txtDay.setText("");
                    birthDay = 0;
                }
            } catch (Exception ex) {
                Log.i(TAG, String.valueOf(ex.getMessage()));
                txtMonth.setText("");
                birthMonth = 0;
                txtDay.setText("");
                birthDay = 0;
            }

            chkPromotion.setChecked(member.promotionAlert);

            // Card binding is offered only when both conditions hold.
            if (member.grade == 0 && oVar.getInfoDisplay().contains("MemBind")) {
                btnCardBind.setVisibility(View.VISIBLE);
            }

            // The birth section is shown if any of the three birth parts is listed, and each
            // part's row is then shown or hidden separately. For example, MonthOfBirth and
            // DayOfBirth without YearOfBirth hide only the year row.
            boolean isShowBirth = false;
            if (oVar.getInfoDisplay().contains("YearOfBirth")
                    || oVar.getInfoDisplay().contains("MonthOfBirth")
                    || oVar.getInfoDisplay().contains("DayOfBirth")) {
                isShowBirth = true;
            }

            if (isShowBirth) {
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

            // Each optional section follows one keyword in getInfoDisplay, while the asterisk rule
            // in ChangeLanguage reads getOptionDisplay. These checks run only when a member
            // exists, so without one the sections keep their previous visibility.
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

            if (oVar.getInfoDisplay().contains("Address")) {
                btnAddress.setVisibility(View.VISIBLE);
            } else {
                btnAddress.setVisibility(View.GONE);
            }

            if (oVar.getInfoDisplay().contains("FB")) {
                layoutSocial.setVisibility(View.VISIBLE);
            } else {
                layoutSocial.setVisibility(View.GONE);
            }

        }

        // clear textfield
        if (!isCurrentSession) {
            // Without a member, every profile field is emptied, gender resets to the first button,
            // both birth values become 0, and the promotion switch is turned on.
            tvEmail.setText("");
            tvMobile.setText("");
            txtCName.setText("");
            txtLastName.setText("");
            txtFirstName.setText("");
            ((RadioButton) rgGender.getChildAt(0)).setChecked(true);
            txtMonth.setText("");
            txtDay.setText("");
            birthMonth = 0;
            birthDay = 0;

            chkPromotion.setChecked(true);
        }
        // The password fields are cleared in every case, and focus moves to the name field.
        txtOldPassword.setText("");
        txtPassword.setText("");
        txtConfirmPassword.setText("");
        txtCName.requestFocus();
    }

    /**
     * Opens the month and day picker as a child dialog, replacing any earlier one with the same
     * tag. The chosen values are written back to both text fields and to birthMonth and birthDay.
     */
    public void showDatePicker(int intMonth, int intDay) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_date_picker");
        // Removing the earlier instance in the same transaction leaves only one picker under this
        // tag.
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }

        DatePickerDialogFragment oFragment = DatePickerDialogFragment.newInstance(intMonth, intDay);

        oFragment.setListener(new DatePickerDialogFragment.DatePickerDialogListener() {
            @Override
            public void onFinishDialog(int intMonth, int intDay) {
                TextView txtMonth = (TextView) mView.findViewById(R.id.txtMonth);
                TextView txtDay = (TextView) mView.findViewById(R.id.txtDay);

                // Values are zero-padded, so month 3 and day 9 show as 03 and 09.
                txtMonth.setText(String.format("%02d", intMonth));
                txtDay.setText(String.format("%02d", intDay));

                birthMonth = intMonth;
                birthDay = intDay;
            }
        });
        oFragment.show(fragmentTransaction, "fragment_date_picker");
    }

    /**
     * Shows the address dialog through the fragment manager that holds this fragment, not the
     * child manager used by the date picker, after removing any earlier dialog with the same tag.
     */
    public void LoadAddressFragment() {

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_ADDRESS_LIST");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }

        AddressDialogFragment oFragment = new AddressDialogFragment();
        oFragment.setParent(fContext);
        oFragment.show(fragmentTransaction, "FRAGMENT_ADDRESS_LIST");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Asks the CheckMemberToken service whether the stored token is still valid for this member
     * before acting. On code 0 the chosen action runs its local checks and, if they pass, calls
     * CallWebService. On any other code an error dialog is shown, and pressing OK logs the member
     * out.
     */
    public void CheckMemberToken(final int action) {
        ArrayList<String> Parameters = new ArrayList<String>();
        String XMLFileName;
        List<ProgressValue> oColors = new ArrayList<ProgressValue>();

        ArrayList<String> arrSetting = utility.LoadSystemSetting();
        // Parameter order is token id, member code, then app version.
        Parameters.add(arrSetting.get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        Parameters.add(oVar.getMemberCode());
        Parameters.add(utility.getAppVersion());
        XMLFileName = "CheckMemberToken";
        oColors.clear();
        // A single progress entry named after the request is passed to WebRequest, and the
        // callback reports it back through onProgressUpdate when the reply arrives.
        oColors.add(new ProgressValue(XMLFileName, 0));

        WebRequest oRequest = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", Parameters, mContext, oColors) ;
        oRequest.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String xmlResult, String xmlFileName) {

                CkXml oXML = new CkXml();

                // An empty reply skips all handling: no validation, no request and no dialog.
                if (!xmlResult.equals("")) {
                    oXML.LoadXml(xmlResult);
                    CkXml oChildXML = oXML.FirstChild();

                    String strReturnCode = oChildXML.FindChild("Code").content();

                    if (strReturnCode.equals("0")) {

                        switch (action) {
                            case actChangeInfo:

                                TextView txtFirstName = (TextView) mView.findViewById(R.id.txtFirstName);
                                TextView txtLastName = (TextView) mView.findViewById(R.id.txtLastName);
                                TextView txtCName = (TextView) mView.findViewById(R.id.txtCName);

                                // The txtCName field is required only when Name3 is not in the
                                // option display list; first and last name are always required.
                                // The first empty field gets focus and message 20029, and nothing
                                // is sent.
                                if (!oVar.getOptionDisplay().contains("Name3") && txtCName.length() == 0) {
                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20029"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtCName.requestFocus();
                                } else if (txtFirstName.length() == 0) {
                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20029"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtFirstName.requestFocus();
                                } else if (txtLastName.length() == 0) {
                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20029"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtLastName.requestFocus();
                                } else {
                                    CallWebService(actChangeInfo);
                                }

                                break;
                            case actChangePassword:

                                TextView txtOldPassword = (TextView) mView.findViewById(R.id.txtOldPassword);
                                TextView txtPassword = (TextView) mView.findViewById(R.id.txtPassword);
                                TextView txtConfirmPassword = (TextView) mView.findViewById(R.id.txtConfirmPassword);

                                // Checks run in order and stop at the first failure: old password
                                // present, new password present, confirmation present, new
                                // password equal to the confirmation, then CheckPasswordFormat. A
                                // mismatch or a format failure clears both new fields but keeps
                                // the old password.
                                if (txtOldPassword.length() == 0) {
                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20037"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtOldPassword.requestFocus();
                                } else if (txtPassword.length() == 0) {

                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20031"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtPassword.requestFocus();
                                } else if (txtConfirmPassword.length() == 0) {

                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20032"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtConfirmPassword.requestFocus();
                                } else if (!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {

                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20033"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtPassword.setText("");
                                    txtConfirmPassword.setText("");
                                    txtPassword.requestFocus();
                                } else if (!utility.CheckPasswordFormat(txtPassword.getText().toString())) {
                                    AlertDialog oDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20034"), 0);
                                    Utility.ShowDialog(getActivity(), oDialog);
                                    txtPassword.setText("");
                                    txtConfirmPassword.setText("");
                                    txtPassword.requestFocus();
                                } else {
                                    CallWebService(actChangePassword);
                                }
                                break;
                            // Card binding needs no form; after a valid token it only switches the
                            // host to the binding screen, which is tab index 10 on MainActivity.
                            case actCardBinding:
                                if (fParent instanceof MainActivity) {
                                    ((MainActivity) fParent).TabSelected(10);
                                } else if (fParent instanceof MemberActivity) {
                                    ((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBERSHIP_BIND");
                                }
                                break;
                        }
                    } else {

                        // Any non-zero token code builds a dialog whose text comes from
                        // GetErrorMessage for that code.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                        builder.setTitle(mContext.getString(R.string.app_name));
                        builder.setMessage(utility.GetErrorMessage(oXML.FirstChild().FindChild("Code").content(), new ArrayList<String>()));

                        builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Pressing OK logs the member out and then sends the host to its
                                // login screen, which is tab index 1 on MainActivity.
                                utility.Logout(mContext);

                                if (fParent instanceof MainActivity) {
                                    ((MainActivity) fParent).TabSelected(1);
                                } else if (fParent instanceof MemberActivity) {
                                    ((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBER_LOGIN");
                                }
                            }
                        });
                        AlertDialog oDialog = builder.create();

                        // The dialog is shown with mContext cast to the host type, so the view's
                        // context must be that activity. With any other host, the dialog is not
                        // shown.
                        if (fParent instanceof MainActivity) {
                            Utility.ShowDialog((MainActivity) mContext, oDialog);
                        } else if (fParent instanceof MemberActivity) {
                            Utility.ShowDialog((MemberActivity) mContext, oDialog);
                        }

                    }
                }

                // Runs after every reply, empty or not, reporting the progress entry back to the
                // request.
                oRequest.onProgressUpdate(xmlFileName);
            }

            });
            //run Task
        oRequest.execute();
        }
}
