/*
 * Shows one membership scheme in a full-screen dialog and lets the member redeem it. The fragment
 * arguments carry a membership type code and a scheme code. onViewCreated resolves them through
 * the application's membership map, then fills in the name, promotion, terms, image and
 * requirement text; it dismisses the dialog when either lookup fails. Tapping Redeem sends a
 * RenewMember request with action 0, and first asks for confirmation when the scheme has no money
 * amount. LoadData reads the reply: a priced scheme is handed to the listener's shopping cart,
 * while an unpriced one triggers a second RenewMember request with action 1 or 2, whose reply ends
 * in the listener's onSuccess.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.Interface.OnMembershipListener;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MemberSchemeDialogFragment extends DialogFragment {
    private final String TAG = "MEMSCHEMEDIALOG";
    final MemberSchemeDialogFragment fContext = this;
    /**
     * True from just before a request is executed until its reply arrives; CallWebService returns
     * early while it is set, so these calls never overlap.
     */
    boolean isProcessing = false;

    private GlobalVariable oVar;
    private Context mContext;
    /**
     * Receives the shopping-cart hand-off and the success callback from LoadData; it may be left
     * null, and each call checks for that.
     */
    private OnMembershipListener mListener;

    public View mView;
    public Utility utility;
    /**
     * Resolved in onViewCreated; it stays null when the arguments do not match a scheme, and in
     * that case no redeem controls are wired.
     */
    public MemberScheme oScheme;

    /**
     * Static, so it holds the scheme last shown by any instance and outlives this dialog.
     */
    static MemberScheme currentScheme;

    public MemberSchemeDialogFragment() {

    }

    /**
     * Both codes must be non-empty and must match an entry in the membership map, or the dialog
     * dismisses itself once its view is created.
     */
    public static MemberSchemeDialogFragment newInstance(String pTypeCode, String pCode){
        MemberSchemeDialogFragment fragment = new MemberSchemeDialogFragment();
        Bundle args = new Bundle();
        args.putString("typecode", pTypeCode);
        args.putString("code", pCode);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Must be set before the member redeems, or the cart hand-off and the success notice are
     * skipped.
     */
    public void setListener(OnMembershipListener mListener){
        this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_memberscheme_details, container, false);

        return mView;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Black)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imgView;
        TextView  tvName, tvPromotion, tvTC, tvTCTitle, tvRequirePoint;
        int colorFont, colorHd, colorBt, colorBtFont;
        Button btRedeem;
        DecimalFormat fmt, fmt2;
        Membership oMem = null;
        String strRequire = "", code = "";
        RelativeLayout layoutRedeem;

        fmt = new DecimalFormat("#,##0.0");
        fmt2 = new DecimalFormat("$#,##0.0");

        mContext = view.getContext();
        utility = new Utility(mContext);

        oVar = (GlobalVariable) mContext.getApplicationContext();
        int MBTheme = Integer.parseInt(oVar.getSettings("MBTHEME"));

        // Inside a food card the button uses the card's back colour with white text. Otherwise the
        // button colours come from the MBBUTTONCOLOR and MBBUTTONFONTCOLOR settings, which are
        // stored as integer strings that parseInt must accept.
        if (oVar.isInFoodCard()) {
            colorBt = oVar.getBackColor();
            colorFont = utility.getColor(R.color.Black);
            colorHd = utility.getColor(R.color.Black);
            colorBt = oVar.getBackColor();
            colorBtFont = Color.WHITE;
        }else {
            colorBt = oVar.getMBBackColor();
            colorFont = utility.getColor(R.color.Black);
            colorHd = utility.getColor(R.color.Black);
            colorBt = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
            colorBtFont = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        }

        Bundle args = getArguments();
        String typeCode = args.getString("typecode", "");
        code = args.getString("code", "");

        // Both codes are needed: the type code selects the Membership, and the scheme code selects
        // the scheme within it.
        if (!code.equals("") && !typeCode.equals("")){
            oMem = oVar.getMemberships().get(typeCode);

            // dismiss() does not end this method, so the later null check on oScheme is what keeps
            // the view setup from running.
            if (oMem == null) dismiss();
            else {
                oScheme = oMem.get(code);
            }
        }else {
            dismiss();
        }
        if (oScheme == null) dismiss();

        if (oScheme != null) {
            currentScheme = oScheme;

            tvName = view.findViewById(R.id.tvName);
            tvName.setText(oScheme.getName());
            tvName.setTextColor(colorHd);

            tvPromotion = view.findViewById(R.id.tvPromotion);
            tvPromotion.setTextColor(colorFont);
            // An empty promotion hides the view entirely rather than leaving a blank line.
            if (oMem.getPromotion().equals("")) tvPromotion.setVisibility(View.GONE);
            else {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText(oMem.getPromotion());
            }

            tvTC = view.findViewById(R.id.tvTC);
            tvTC.setTextColor(colorFont);
            tvTC.setText(oMem.getTC());

            tvTCTitle = view.findViewById(R.id.tvTCTitle);
            tvTCTitle.setTextColor(colorFont);
            tvTCTitle.setText(utility.GetLanguageText("40009"));

            imgView = view.findViewById(R.id.img);
            // The image height is two thirds of the screen width less a margin. With a 1080 px
            // screen and convertPx(20) returning 60, imgsize is (1080 - 60) / 3 = 340 and the
            // height is 680.
            int displayWidth = utility.getScreenWidth();

            int subWidth = utility.convertPx(20);
            int imgsize = (displayWidth-subWidth)/3;
            imgView.getLayoutParams().height = imgsize * 2;

            String version;
            // The version passed with the image URL comes from the current food card, else from
            // the first known food card, else from the menu version.
            if (oVar.isInFoodCard()) version = oVar.getFoodCard().getVersion();
            else if(oVar.getFoodCards().size() > 0) version = oVar.getFoodCards().get(0).getVersion();
            else version = utility.getMBMenuVersion();

            utility.LoadImageURL(mContext, imgView, oMem.getImageURL(), null, R.drawable.blankphoto, false, version);

            btRedeem = view.findViewById(R.id.btnRedeem);
            // A scheme that is not open for redemption keeps the same label but gets a grey,
            // disabled button, so no click reaches the listener below.
            if (this.oScheme.isAllowRedeem()){
                btRedeem.setText(utility.GetLanguageText("40050"));
                btRedeem.setEnabled(true);
                btRedeem.setBackground(utility.getGradientShape(colorBt, 0, false, GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(30)));
                btRedeem.setTextColor(colorBtFont);
            }else {
                btRedeem.setText(utility.GetLanguageText("40050"));
                btRedeem.setEnabled(false);
                btRedeem.setBackground(utility.getGradientShape(getResources().getColor(R.color.Grey400), 0, false, GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(30)));
                btRedeem.setTextColor(Color.WHITE);
            }

            btRedeem.setVisibility(View.VISIBLE);
            btRedeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A scheme with no money amount is redeemed for points only, so the member
                    // confirms first; a priced scheme skips the question and sends the request at
                    // once.
                    if (oScheme.getAmount() == 0){
                        TextView tvRequirePoint = mView.findViewById(R.id.tvRequirePoint);
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        Fragment prev = getChildFragmentManager().findFragmentByTag("fragment_question_dialog");
                        // The |1 placeholder in language text 20174 gets the points with one
                        // decimal and |2 gets the scheme name; 200 points becomes 200.0.
                        String msg = utility.GetLanguageText("20174").replace("|1", new DecimalFormat("#,##0.0").format(oScheme.getPoint())).replace("|2", oScheme.getName());

                        // Removing any earlier question dialog in the same transaction keeps two
                        // of them from being stacked.
                        if (prev != null) ft.remove(prev);

                        // Create and show the dialog.
                        QuestionDialogFragment newFragment = QuestionDialogFragment.newInstance(msg, utility.GetLanguageText("60046"), utility.GetLanguageText("60047"));
                        newFragment.setListener(new QuestionDialogFragment.QuestionDialogListener() {
                            @Override
                            public void onFinishDialog(int resultCode) {
                                // Only the positive button sends the request; any other result
                                // leaves the scheme untouched.
                                if (resultCode == DialogInterface.BUTTON_POSITIVE){
                                    CallWebService("RenewMember", 0);
                                }
                            }
                        });
                        newFragment.show(ft, "fragment_question_dialog");
                    }else {
                        CallWebService("RenewMember", 0);
                    }
                }
            });

            tvRequirePoint = view.findViewById(R.id.tvRequirePoint);
            layoutRedeem = view.findViewById(R.id.layoutRedeemControl);
            // The requirement text joins the parts present. 1500 points and an amount of 5 give
            // "1,500.0" plus the text 20168 word, then " + $5.0". Points alone drop the amount
            // part, and a scheme with neither leaves the label empty.
            if (oScheme.getPoint() > 0){
                strRequire = fmt.format(oScheme.getPoint()) + " " + utility.GetLanguageText("20168");
            }

            if (oScheme.getAmount() > 0){
                if(strRequire.length() > 0) strRequire += " + ";
                strRequire += fmt2.format(oScheme.getAmount());
            }

            tvRequirePoint.setText(strRequire);
            layoutRedeem.setVisibility(View.VISIBLE);

            view.findViewById(R.id.layoutRedeem).setVisibility(View.VISIBLE);

        }else {
            dismiss();
        }

        Button btn;

        btn = mView.findViewById(R.id.btnClose);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DestoryDialog();
            }
        });
    }

    public void DestoryDialog(){
        dismiss();
    }

    /**
     * Request fields are positional: member code, member type code, the action number and, for
     * actions 1 and 2 only, the scheme code. Action 0 is the first step, and 1 or 2 is the
     * follow-up chosen in LoadData.
     */
    public void CallWebService(final String WebMethod, int pAction){
        // Taps made while a request is out are dropped, so a scheme is not renewed twice.
        if (isProcessing) return;
        ArrayList<String> lpRequest = new ArrayList<>();
        lpRequest.add(oVar.getMemberCode());
        lpRequest.add(oVar.getMember().typeCode);
        lpRequest.add(String.valueOf(pAction));
        if (pAction == 1 || pAction == 2){
            lpRequest.add(oScheme.getCode());
        }

        // An empty method name sends nothing and leaves isProcessing unchanged.
        if (!WebMethod.equals("")) {
            WebRequest webreq = new WebRequest(utility.getWebServiceURL(), WebMethod, lpRequest, mContext);
            webreq.setOnRequestListener(new WebRequest.OnRequestComplete() {
                @Override
                public void onUpdate(String result, String error) {
                    // Cleared before LoadData, whose follow-up request sets it again.
                    isProcessing = false;
                    CkXml xml = new CkXml();
                    // An empty reply is not parsed; an alert with text 00012 is shown instead.
                    if (!result.equals("")) {
                        xml.LoadXml(result);
                        LoadData(xml);
                    } else {
                        AlertDialog dialogs = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                        utility.ShowDialog(getActivity(), dialogs);
                    }
                }
            });

            // Set just before execute, so the guard at the top covers the whole round trip.
            isProcessing = true;
            webreq.execute();
        }
    }

    /**
     * The first child of the reply must hold Code. Only "0" counts as success; any other code is
     * turned into a message by GetErrorMessage and shown.
     */
    public void LoadData(CkXml pXML) {
        CkXml root;

        root = pXML.FirstChild();
        Log.i(TAG, root.getXml());

        if (root.FindChild("Code").content().equals("0")) {
            // next step
            String action = root.FindChild("Action").content();
            switch (action){
                case "0":
                    // Action 0 with a money amount stops here: the scheme goes to the shopping
                    // cart and no follow-up request is sent. Without an amount, members of grade 0
                    // follow up with action 1 and all others with action 2, so an unpriced scheme
                    // takes two round trips.
                    if (oScheme.getAmount() > 0.0){
                        if (mListener != null){
                            mListener.onShopingCart(oScheme);
                        }

                        return;
                    } else {
                        if (oVar.getMember().grade == 0){
                            CallWebService("RenewMember", 1);
                        }else {
                            CallWebService("RenewMember", 2);
                        }
                    }
                    break;
            }

            // This switch is separate from the one above, so the reply's action decides the
            // outcome. An action 0 reply finishes in the first switch and falls to default here.
            switch (action){
                case "1":
                case "2":
                    if (mListener != null){
                        mListener.onSuccess();
                    }
                    break;
                default:
                    break;
            }
        } else {
            String errormessage = utility.GetErrorMessage(root.FindChild("Code").content(), new ArrayList<String>());
            AlertDialog dialogs = utility.getAlertDialog(mContext.getString(R.string.app_name), errormessage, 0);
            utility.ShowDialog(getActivity(), dialogs);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 with RESULT_OK closes the dialog; any other result keeps it open.
        if (requestCode == 4) {
            if(resultCode == Activity.RESULT_OK){
                dismiss();
            }
        }
    }
}
