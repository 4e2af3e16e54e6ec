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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvatra.CkXml;
import com.welbetor.foodcard.BarcodeCaptureActivity;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.GiftCardActivity;
import com.welbetor.foodcard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreateView sets mView and onViewCreated sets mContext, utility and oVar, so the button, scan
 * and reply handlers all assume those two callbacks have already run.
 */
public class GiftCardBindFragment extends DialogFragment {

private final String TAG = "GIFTCARDADD";
public Context mContext;
public View mView;
/**
 * The Application object, cast to GlobalVariable, is the source of the theme colors, the MB
 * settings and the member code that goes into each request.
 */
private GlobalVariable oVar;
public com.welbetor.foodcard.CommonClass.Utility utility;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_gift_card_bind, container, false);
    return mView;
}

@Override
public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // This LinearLayout only gives the new window some content; because onCreateView returns a
    // view, DialogFragment installs that view in the dialog later.
    LinearLayout layout = new LinearLayout(getActivity());
    ViewGroup.LayoutParams overallParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    layout.setLayoutParams(overallParams);
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(layout);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackA500)));
    // Applied after setContentView, so the window and its BlackA500 background fill the screen in
    // both directions.
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); //Controlling width and height.

    return dialog;
}

@Override
public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
}

@Override
public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    int primaryColor;
    int bgColor;
    int bgColor2;
    mContext = view.getContext();
    utility = new Utility(mContext);
    // If the app's Application class is not a GlobalVariable, this cast throws ClassCastException.
    oVar = (GlobalVariable)mContext.getApplicationContext();

    mView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    });
    // In food-card mode the theme colors apply and the scan icon tint is -1, which is opaque white
    // as an ARGB int. Otherwise both button colors are parsed from settings as decimal ints, so
    // parseInt throws on a missing or non-numeric value.
    if (oVar.isInFoodCard()) {
        primaryColor = oVar.getFontColor();
        bgColor2 = oVar.getBackColor();
        bgColor = -1;
    } else {
        bgColor2 = Integer.parseInt(oVar.getSettings("MBBUTTONCOLOR"));
        bgColor = Integer.parseInt(oVar.getSettings("MBBUTTONFONTCOLOR"));
        primaryColor = utility.getColor(R.color.Black);
    }
    TextView toolbartext = (TextView) mView.findViewById(R.id.toolbartext);
    toolbartext.setTextColor(primaryColor);
    toolbartext.setText(utility.GetLanguageText("21028"));

    TextView tv = mView.findViewById(R.id.tvCardTitle);
    tv.setText(utility.GetLanguageText("21020"));
    tv = mView.findViewById(R.id.tvVerifyTitle);
    tv.setText(utility.GetLanguageText("21021"));
    Button btn = (Button) mView.findViewById(R.id.btnAdd);
    btn.setText(utility.GetLanguageText("21006"));
    // Focus goes to the first empty field, card code before verify code. Only when both hold text
    // is the confirmation alert shown, and only its positive button calls CallWebService.
    btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tv = mView.findViewById(R.id.txtCardCode);
            TextView txtVerify = mView.findViewById(R.id.txtVerify);
            // Nothing is trimmed here, so a field that holds only spaces passes this check.
            if (tv.getText().toString().length() == 0){
                tv.requestFocus();
            } else if (txtVerify.getText().toString().length() == 0) {
                txtVerify.requestFocus();
            }else{
                AlertDialog.Builder alertbox = new AlertDialog.Builder(mContext);
                alertbox.setMessage(utility.GetLanguageText("21022"));
                alertbox.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        CallWebService();
                    }
                });
                alertbox.setNegativeButton(utility.GetLanguageText("00004"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                AlertDialog al = alertbox.create();
                Utility.ShowDialog(getActivity(), al);
            }
        }
    });

    ImageButton bQR = mView.findViewById(R.id.btnQRCode);
    bQR.setImageDrawable(getResources().getDrawable(R.drawable.top_scanqrcode));
    bQR.setBackground(utility.getGradientShape(bgColor2, Color.TRANSPARENT, false, GradientDrawable.Orientation.BOTTOM_TOP, utility.convertPx(5)));
    bQR.setColorFilter(bgColor);
    bQR.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, BarcodeCaptureActivity.class);
            intent.putExtra("AutoFocus", true);
            intent.putExtra("UseFlash", false);
            // The fragment starts the activity itself, so the result comes back to this fragment's
            // onActivityResult, which checks for request code 2.
            startActivityForResult(intent, 2);
        }
    });

    View Vtxt = mView.findViewById(R.id.txtCardCode);
    Vtxt.requestFocus();
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 2) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String barcode = data.getStringExtra("Barcode");
                String qrcode = "";
                // The pipe is escaped because split takes a regex. "AB|99" yields two parts and
                // "|99" yields an empty card part plus "99". "AB|" yields one part because split
                // drops trailing empty strings.
                String[] code = barcode.split("\\|");
                if(code.length > 1) {
                    qrcode = code[0];
                    // Once the trimmed code is 19 or more characters long, its last 19 characters are
                    // dropped. A 25-character code keeps its first 6 characters, and exactly 19
                    // leaves it empty. Shorter codes are kept whole and untrimmed.
                    if (qrcode.trim().length() >= 19) {
                        qrcode = qrcode.trim().substring(0, qrcode.trim().length() - 19);
                    }
                    // Only the second part is used as the verify code; any later parts are
                    // dropped.
                    barcode = code[1];
                } else {
                    // A scan without a pipe becomes the card code, trimmed by the same
                    // 19-character rule, and the verify field is emptied.
                    qrcode = barcode;
                    if (qrcode.trim().length() >= 19) {
                        qrcode = qrcode.trim().substring(0, qrcode.trim().length() - 19);
                    }
                    barcode = "";
                }
                ((TextView)mView.findViewById(R.id.txtCardCode)).setText(qrcode);
                ((TextView)mView.findViewById(R.id.txtVerify)).setText(barcode);
                // A two-part scan is sent at once, without the confirmation alert that the Add
                // button shows. A one-part scan waits for the verify code to be typed.
                if(code.length > 1) {
                    CallWebService();
                } else {
                    mView.findViewById(R.id.txtVerify).requestFocus();
                }

            }
        }
    }
}

/**
 * The parameters go in this order: member code, card code, the fixed "0", verify code. Both codes
 * are read from the fields at call time, so typed and scanned values take the same path.
 */
private void CallWebService() {
    ArrayList<String> w = new ArrayList<>();
    List<ProgressValue> pValue = new ArrayList<ProgressValue>();

    w.add(oVar.getMemberCode());
    w.add(((TextView)mView.findViewById(R.id.txtCardCode)).getText().toString());
    w.add("0");
    w.add(((TextView)mView.findViewById(R.id.txtVerify)).getText().toString());

    pValue.add(new ProgressValue("GiftCardBinding", 0));

    final com.welbetor.foodcard.CommonClass.WebRequest request = new WebRequest(utility.getWebServiceURL(), "GiftCardBinding", w, mContext, pValue);
    request.setOnRequestListener(new WebRequest.OnRequestComplete() {
        @Override
        public void onUpdate(final String Response, final String Progress) {
            CkXml data = new CkXml();
            // A non-empty reply is handled by LoadData before the progress update. An empty reply
            // is treated as failure: the progress update runs first and then the generic message
            // 00012 is shown.
            if (!Response.equals("")) {
                data.LoadXml(Response);
                LoadData(data);
                request.onProgressUpdate(Progress);
            } else {
                request.onProgressUpdate(Progress);
                AlertDialog al = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                Utility.ShowDialog(getActivity(), al);
            }
        }
    });
    request.execute();
}

private void LoadData(CkXml data) {
    CkXml e = data.FirstChild();
    Log.i(TAG, e.getXml());

    // Code "0" means the card is bound. If the host is a GiftCardActivity, it reloads
    // "MemberGiftCard"; any other host just sees the dialog close.
    if (e.FindChild("Code").content().equals("0")) {
        if(getActivity() instanceof GiftCardActivity){
            GiftCardActivity gcActivity = (GiftCardActivity)getActivity();
            gcActivity.CallWebService("MemberGiftCard", true);
        }
        // A dialog whose activity was destroyed before the answer has no manager left to close it.
        if (isAdded()) dismiss();
    } else {
        String msg = null;
        // The switch has only a default branch, so every non-zero Code goes through
        // GetErrorMessage. An empty message shows no alert, but focus still returns to the card
        // code field.
        switch (e.FindChild("Code").content()) {
            default:
                msg = utility.GetErrorMessage(e.FindChild("Code").content(),  null);
                break;
        }
        if (msg.length() > 0) {
            AlertDialog al = utility.getAlertDialog(mContext.getString(R.string.app_name), msg, 0);
            Utility.ShowDialog(getActivity(), al);
        }
        View Vtxt = mView.findViewById(R.id.txtCardCode);
        Vtxt.requestFocus();
    }

}
}
