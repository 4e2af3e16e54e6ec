/*
 * Binds a card to the logged-in member, using a typed card code and verification code or a scanned
 * QR code. Tapping Bind first checks the member's token with CheckMemberToken and, on success,
 * sends CardBinding with the two fields; a scan that yields both values sends CardBinding
 * directly. LoadData handles the binding reply: it either moves the host to the member screen or
 * shows the error and focuses the field to correct. Navigation goes through fParent, which
 * setParentFragment sets; any value other than a MainActivity or MemberActivity makes those steps
 * do nothing.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvatra.CkXml;
import com.welbetor.foodcard.BarcodeCaptureActivity;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.MemberActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;

public class MembershipBindFragment extends Fragment implements View.OnClickListener {
    private final String TAG = "MEMBERSHIPBIND";

    private Context mContext;
    private GlobalVariable oVar;
    private Utility utility;
    private View mView;
    /**
     * The host activity, kept as a Context so that either MainActivity or MemberActivity fits;
     * when it is left null, back, success and logout navigation are all skipped.
     */
    private Context fParent;

    /**
     * Progress entries handed to the CardBinding request; the list is cleared and refilled on each
     * call.
     */
    private final List<ProgressValue> lpValue = new ArrayList<>();

    public MembershipBindFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The view, context, utility and global state must exist before Initialize, which reads
        // all of them.
        mView = inflater.inflate(R.layout.fragment_membership_bind, container, false);
        mContext = mView.getContext();
        utility = new Utility(mContext);
        oVar = (GlobalVariable) mContext.getApplicationContext();

        Initialize();

        return mView;
    }

    public void setParentFragment(Context pFragment){
        this.fParent = pFragment;
    }

    private void Initialize(){
        int colorBack, colorFont, colorBt, colorBtFont;

        // Food-card mode takes its colours from the current card, with white button text.
        // Otherwise they come from the member settings, whose button entries are integer strings
        // parsed here.
        if (oVar.isInFoodCard()){
            colorBack = oVar.getBackColor();
            colorFont = oVar.getFontColor();
            colorBt = oVar.getBackColor();
            colorBtFont = Color.WHITE;
        }else {
            colorBack = oVar.getMBBackColor();
            colorFont = oVar.getMBFontColor();
            colorBt = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            colorBtFont = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        utility.ManageToolbarVisible(mView, 10,utility.GetLanguageText("20000"), oVar, colorBack);

        //Back button
        ImageButton mBtnBack = mView.findViewById(R.id.toolbarBack);
        // The back button shows only when MemberActivity is the host, and a press is forwarded to
        // whichever host fParent is.
        if (getActivity() instanceof MemberActivity) {
            mBtnBack.setVisibility(View.VISIBLE);
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fParent instanceof MainActivity) ((MainActivity)fParent).onBackPressed();
                    else if (fParent instanceof MemberActivity) ((MemberActivity)fParent).onBackPressed();
                }
            });
        } else {
            mBtnBack.setVisibility(View.GONE);
        }

        Button btn = mView.findViewById(R.id.btnBind);
        btn.setOnClickListener(this);

        //QRCode button
        ImageButton imgbtn = mView.findViewById(R.id.btnQRCode);
        imgbtn.setImageDrawable(getResources().getDrawable(R.drawable.top_scanqrcode));
        imgbtn.setBackground(utility.getGradientShape(colorBt, 0, false, GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(5)));
        imgbtn.setColorFilter(colorBtFont);
        // The scanner opens with request code 2, which onActivityResult matches, with autofocus on
        // and flash off.
        imgbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, BarcodeCaptureActivity.class);
                i.putExtra("AutoFocus", true);
                i.putExtra("UseFlash", false);
                startActivityForResult(i, 2);
            }
        });

        ChangeLanguage();
    }

    /**
     * Returns at once when the view is not created yet; otherwise it resets the toolbar, the
     * titles, the field hints and the button label from the current language texts.
     */
    public void ChangeLanguage(){
        TextView tv;

        if (mView == null) return;

        tv = mView.findViewById(R.id.toolbartext);
        tv.setText(utility.GetLanguageText("20147"));

        tv = mView.findViewById(R.id.tvCardTitle);
        tv.setText(utility.GetLanguageText("20148"));

        tv = mView.findViewById(R.id.tvVerifyTitle);
        tv.setText(utility.GetLanguageText("20149"));

        tv = mView.findViewById(R.id.txtCardCode);
        tv.setHint(utility.GetLanguageText("20148"));

        tv = mView.findViewById(R.id.txtVerify);
        tv.setHint(utility.GetLanguageText("20149"));

        Button btn = mView.findViewById(R.id.btnBind);
        btn.setText(utility.GetLanguageText("20150"));
    }

    /**
     * Fields are positional: member code, card code, verification code and app version. The two
     * inputs are sent as typed, even when they are empty.
     */
    private void CallWebService() {
        ArrayList<String> lpRequest = new ArrayList<>();
        TextView tvCardNo, tvVerify;

        utility.LoadSystemSetting();

        tvCardNo = mView.findViewById(R.id.txtCardCode);
        tvVerify = mView.findViewById(R.id.txtVerify);

        lpRequest.add(oVar.getMemberCode()); // memberCode
        lpRequest.add(tvCardNo.getText().toString());
        lpRequest.add(tvVerify.getText().toString());
        lpRequest.add(utility.getAppVersion());

        lpValue.clear();
        lpValue.add(new ProgressValue("CardBinding", 0));

        final WebRequest webreq = new WebRequest(utility.getWebServiceURL(), "CardBinding", lpRequest, mContext, lpValue);
        webreq.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String error) {
                CkXml xml = new CkXml();
                if (!result.equals("")) {
                    xml.LoadXml(result);
                    LoadData(xml);
                } else {
                    AlertDialog dialogs = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    utility.ShowDialog(getActivity(), dialogs);
                }

                // Called after the reply is handled, in both the parsed and the empty branch,
                // passing the error text back to the request.
                webreq.onProgressUpdate(error);
            }
        });

        webreq.execute();
    }

    //Load Data
    private void LoadData(CkXml pXML) {
        CkXml root;
        String errormessage;

        root = pXML.FirstChild();

        Log.i(TAG, root.getXml());

        // On success the host switches to the member screen and refreshes it; MainActivity selects
        // that screen by tab index 1, MemberActivity by fragment tag.
        if (root.FindChild("Code").content().equals("0")) {
            AlertDialog dialogs = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("20151"), 1);
            utility.ShowDialog(getActivity(), dialogs);

            if (fParent instanceof MainActivity) {
                ((MainActivity)fParent).TabSelected(1);
                ((MainActivity)fParent).updateFragment("FRAGMENT_MEMBER");
            } else if (fParent instanceof MemberActivity) {
                ((MemberActivity)fParent).TabSelected("FRAGMENT_MEMBER");
                ((MemberActivity)fParent).updateFragment("FRAGMENT_MEMBER");
            }
        } else {
            TextView tvVerify = mView.findViewById(R.id.txtVerify);
            TextView tvCardNo = mView.findViewById(R.id.txtCardCode);
            // The card field takes focus unless the code is one of the four below that point at
            // the verification field.
            tvCardNo.requestFocus(); //Default

            errormessage = utility.GetErrorMessage(root.FindChild("Code").content(), null);
            switch (root.FindChild("Code").content()){
                case "1507":
                    tvVerify.requestFocus();
                    break;
                case "1517":
                    tvVerify.requestFocus();
                    break;
                case "1518":
                    tvVerify.requestFocus();
                    break;
                case "1519":
                    tvVerify.requestFocus();
                    break;
            }

            AlertDialog dialogs = utility.getAlertDialog(mContext.getString(R.string.app_name), errormessage, 0);
            utility.ShowDialog(getActivity(), dialogs);
        }
    }

    /**
     * Clears both inputs and refocuses the card field so the screen starts empty again; it does
     * nothing before onCreateView.
     */
    public void Update(){
        TextView tvCardNo,tvVerify;

        if (mView != null){
            tvCardNo = mView.findViewById(R.id.txtCardCode);
            tvVerify = mView.findViewById(R.id.txtVerify);
            tvCardNo.setText("");
            tvVerify.setText("");
            tvCardNo.requestFocus();

            ChangeLanguage();
        }
    }

    /**
     * Runs before every typed bind. It sends the stored token from LoadSystemSetting, the member
     * code and the app version, and only a Code of 0 goes on to CallWebService. It uses its own
     * local progress list rather than the field.
     */
    public void CheckMemberToken(){
        ArrayList<String> lpRequest = new ArrayList<>();
        List<?> MBSetting;
        List<ProgressValue> lpValue = new ArrayList<>();

        MBSetting = utility.LoadSystemSetting();

        lpRequest.add((String) MBSetting.get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        lpRequest.add(oVar.getMemberCode()); // memberCode
        lpRequest.add(utility.getAppVersion());

        lpValue.clear();
        lpValue.add(new ProgressValue("CheckMemberToken",0));

        final WebRequest webreq = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", lpRequest, mContext, lpValue);
        webreq.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String error) {
                CkXml xml = new CkXml();

                if (!result.equals("")) {
                    xml.LoadXml(result);

                    CkXml root = xml.FirstChild();
                    if (root.FindChild("Code").content().equals("0")) CallWebService();
                    else {
                        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(mContext);
                        alertbuilder.setTitle(mContext.getString(R.string.app_name));
                        alertbuilder.setMessage(utility.GetErrorMessage(root.FindChild("Code").content(), new ArrayList<String>()));
                        alertbuilder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                                utility.Logout(mContext);
                                if (fParent instanceof MainActivity) ((MainActivity) fParent).TabSelected(1);
                                else if (fParent instanceof MemberActivity) ((MemberActivity) fParent).TabSelected("FRAGMENT_MEMBER_LOGIN");
                            }
                        });
                        AlertDialog dialog = alertbuilder.create();

                        utility.ShowDialog(getActivity(), dialog);
                    }
                }

                webreq.onProgressUpdate(error);
            }
        });

        webreq.execute();
    }

    @Override
    public void onClick(View v) {
        int id;

        id = v.getId();
        if (id == R.id.btnBind) {
            CheckMemberToken();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean boolflag = true;
        String BarcodeValue;

        if (requestCode == 2) {
            if(resultCode == Activity.RESULT_OK){
                if (data != null){
                    BarcodeValue = data.getStringExtra("Barcode");

                    // split takes a regular expression, so the bar is escaped. "APPBIND|C100|55"
                    // yields card C100 and code 55, and any parts after the third are ignored.
                    String StringData[] = BarcodeValue.split("\\|");

                    if(StringData.length > 2){
                        if (StringData[0].equals("APPBIND")){
                            TextView tvCardNo = mView.findViewById(R.id.txtCardCode);
                            tvCardNo.setText(StringData[1]);

                            TextView tvVerify = mView.findViewById(R.id.txtVerify);
                            tvVerify.setText(StringData[2]);
                        }else
                            boolflag = false;
                    }else{
                        boolflag = false;
                    }

                    // A malformed or foreign code shows text 20163. A valid one binds at once,
                    // without the token check that the Bind button runs.
                    if(!boolflag){
                        AlertDialog dialogs = utility.getAlertDialog(getString(R.string.app_name), utility.GetLanguageText("20163"),0);
                        utility.ShowDialog(getActivity(), dialogs);
                    }else{
                        CallWebService();
                    }
                }
            }
        }
    }
}
