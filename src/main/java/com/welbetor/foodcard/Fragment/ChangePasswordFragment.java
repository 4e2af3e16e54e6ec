/*
 * Shows a full-screen dialog for choosing a new password, using a login result handed in through
 * setResult. The button requires both fields to be filled, equal to each other and accepted by
 * utility.CheckPasswordFormat; then CallWebService sends AppChangePassword with the member and
 * card codes read from that stored XML. When the reply Code is "0", LoadData copies those codes
 * into GlobalVariable, saves them to system settings when setRemeber(true) was called, switches
 * the host activity's tab and dismisses. setResult must be called before confirming, because both
 * CallWebService and LoadData read the stored result.
 */
package com.welbetor.foodcard.Fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordFragment extends DialogFragment {
    private final String TAG="CHANGEPASSWORD";
    private View  mView;
    private Context mContext;
    private GlobalVariable oVar;
    private Utility utility;
    /**
     * The stored login result; it must contain MemberCode and MemberCardCode children, since both
     * the request and the success branch read them.
     */
    private CkXml xmlResult;
    /**
     * The host activity, captured in onViewCreated; LoadData uses its type to choose where to
     * navigate after success.
     */
    private Context fParent;
    /**
     * Progress entries shared with the WebRequest; cleared and refilled with one entry for each
     * call.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();
    private final String mLoginID="";
    /**
     * When true, a successful change also saves the member and card codes to persistent settings.
     */
    private boolean remeber=false;

    public ChangePasswordFragment() {
    }

    public void setResult(CkXml xmlResult) {
        this.xmlResult=xmlResult;
    }
    public void setRemeber(boolean remeber) {this.remeber=remeber;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_change_password, container,false);
        return mView;
    }

    /**
     * Builds a title-less dialog around an empty LinearLayout that fills the screen;
     * DialogFragment then places the inflated view into it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LinearLayout myLayout=new LinearLayout(getActivity());
        myLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(myLayout);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        return d;
    }

    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext=view.getContext();
        utility=new Utility(mContext);
        oVar=(GlobalVariable)mContext.getApplicationContext();
        fParent=getActivity();
        mView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mView.findViewById(R.id.btnChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txtPassword=(TextView)mView.findViewById(R.id.txtPassword);
                TextView txtConfirmPassword=(TextView)mView.findViewById(R.id.txtConfirmPassword);
                AlertDialog alertDialog;
                // The checks run in order and stop at the first failure. A mismatch or a format
                // failure also clears both fields and puts focus back on the first one.
                if (txtPassword.length()==0) {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name),utility.GetLanguageText("20031"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    txtPassword.requestFocus();
                } else if (txtConfirmPassword.length()==0) {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name),utility.GetLanguageText("20032"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    txtConfirmPassword.requestFocus();
                } else if (!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name),utility.GetLanguageText("20033"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    txtPassword.setText("");txtConfirmPassword.setText("");
                    txtPassword.requestFocus();
                } else if (!utility.CheckPasswordFormat(txtPassword.getText().toString())) {
                    alertDialog = utility.getAlertDialog(getString(R.string.app_name),utility.GetLanguageText("20034"), 0);
                    Utility.ShowDialog(getActivity(), alertDialog);
                    txtPassword.setText("");txtConfirmPassword.setText("");
                    txtPassword.requestFocus();
                } else
                    CallWebService();
            }
        });
        ChangeLanguage();
    }

    /**
     * Besides setting the texts, it clears both password fields, so calling it again discards
     * whatever the user typed.
     */
    public void ChangeLanguage() {
        if (mView==null) return;
        TextView tvTitle=(TextView)mView.findViewById(R.id.toolbartext);
        tvTitle.setText(utility.GetLanguageText("20180"));
        TextView tvNewPwdTitle=(TextView)mView.findViewById(R.id.tvNewPwdTitle);
        tvNewPwdTitle.setText(utility.GetLanguageText("20089"));
        TextView txtPassword=(TextView)mView.findViewById(R.id.txtPassword);
        txtPassword.setHint(utility.GetLanguageText("20130"));
        TextView tvPasswordHint=(TextView)mView.findViewById(R.id.tvPasswordHint);
        tvPasswordHint.setText(utility.GetLanguageText("20015"));
        TextView tvConfirmPwdTitle=(TextView)mView.findViewById(R.id.tvConfirmPwdTitle);
        tvConfirmPwdTitle.setText(utility.GetLanguageText("20131"));
        TextView txtConfirmPassword=(TextView)mView.findViewById(R.id.txtConfirmPassword);
        txtConfirmPassword.setHint(utility.GetLanguageText("20131"));
        Button btn=(Button)mView.findViewById(R.id.btnChangePassword);
        btn.setText(utility.GetLanguageText("20180"));
        txtPassword.setText("");
        txtConfirmPassword.setText("");
    }

    private void CallWebService() {
        ArrayList<String> lstPara = new ArrayList<String>();
        // Parameters are positional: member code, card code, action code "1", an empty slot, the
        // new password and the app version.
        lstPara.add((xmlResult.FindChild("MemberCode").content()));  //MemberCode
        lstPara.add((xmlResult.FindChild("MemberCardCode").content()));  //CardCode
        lstPara.add("1");                 //ActionCode
        lstPara.add("");
        lstPara.add(((TextView) mView.findViewById(R.id.txtPassword)).getText().toString());
        lstPara.add(utility.getAppVersion());
        lpValue.clear();
        lpValue.add(new ProgressValue("AppChangePassword", 0));
        final WebRequest request = new WebRequest(utility.getWebServiceURL(), "AppChangePassword", lstPara, mContext, lpValue);
        request.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String progress) {
                // This local shadows the field, which is why LoadData reads the stored login
                // result through this.xmlResult.
                CkXml xmlResult = new CkXml();
                if (!result.equals("")) {
                    xmlResult.LoadXml(result);
                    LoadData(xmlResult);
                }
                request.onProgressUpdate(progress);
            }
        });
        request.execute();
    }

    private void LoadData(CkXml xmlResult) {
        CkXml childCk = xmlResult.FirstChild();
        Log.i(TAG,childCk.getXml());
        AlertDialog alertDialog;
        // Only the Code of the reply is read; the rest of the reply is only logged.
        if (childCk.FindChild("Code").content().equals("0")) {
            ((TextView) mView.findViewById(R.id.txtPassword)).setText("");
            ((TextView) mView.findViewById(R.id.txtConfirmPassword)).setText("");
            ArrayList<String> lstArr = new ArrayList<>();
            // member and card codes come from the stored login result, not from the response
            oVar.setMemberCode(this.xmlResult.FindChild("MemberCode").content());
            oVar.setCardCode(this.xmlResult.FindChild("MemberCardCode").content());
            // The codes are saved under the MEMBERCODE and CARDCODE keys only when remember was
            // requested.
            if (remeber) {
                Utility.SaveSystemSetting("MEMBERCODE", oVar.getMemberCode());
                Utility.SaveSystemSetting("CARDCODE", oVar.getCardCode());
            }
            // MainActivity switches to tab 5 and the outlets fragment, MemberActivity switches to
            // the member login tab, and any other host is only dismissed.
            if (fParent instanceof MainActivity) {
                ((MainActivity)fParent).TabSelected(5);
                ((MainActivity)fParent).updateFragment("FRAGMENT_OUTLETS");
            } else if (fParent instanceof MemberActivity) {
                ((MemberActivity)fParent).TabSelected("FRAGMENT_MEMBER_LOGIN");
            }
            dismiss();
        } else {
            // On failure a generic error built from key "00012" is shown; the server's Code is not
            // displayed and the dialog stays open.
            alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name),utility.GetErrorMessage("00012", new ArrayList<String>()), 0);
            Utility.ShowDialog(getActivity(), alertDialog);
        }
    }
}
