/*
 * Shows one coupon full screen in a dialog. onViewCreated looks the coupon up by the code and
 * status given to newInstance, falls back to the app's current coupon, and fills the texts, image,
 * QR code and buttons by its status and type. While a coupon whose status is not 3 is open, the
 * screen is forced to full brightness; the saved brightness is put back on pause, on dismissal and
 * before the transfer dialog opens. The redeem button posts a RedeemCouponByPoint request and, on
 * success, asks the host activity and listener to reload coupons. The transfer button first checks
 * the member token, then opens a TransferDialogFragment or logs the member out.
 */
package com.welbetor.foodcard.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvatra.CkXml;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.ProgressValue;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.CommonClass.WebRequest;
import com.welbetor.foodcard.MainActivity;
import com.welbetor.foodcard.OrderListActivity;
import com.welbetor.foodcard.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponDialogFragment extends DialogFragment {
    private GlobalVariable globalVariable;
    private Utility utility;
    private View mView;
    private Context mContext;
    private OnCouponDialogFragmentListener mListener;
    /**
     * Holds this instance so the anonymous web-request listener can hand it to the transfer dialog
     * as its parent, since `this` there is the listener.
     */
    final CouponDialogFragment fContext = this;
    /**
     * Static, so it is shared by every instance and still holds the last coupon shown after this
     * dialog is gone. The brightness helpers, the redeem confirmation and the transfer flow read
     * it rather than the local coupon.
     */
    static CouponTxs.CouponTx currentCoupon;
    /**
     * Set when a redeem request starts and cleared in its callback, so a second confirmation while
     * one request is running is dropped.
     */
    boolean isProcessing = false;
    private final String TAG = "COUPONDIALOG";

    /**
     * Brightness and brightness mode read in onViewCreated before the screen is maximised;
     * RestoreBrightness writes these back.
     */
    int currentBrightness;
    int currentBrightnessMode;

    /**
     * The code and status go into the arguments bundle so they survive the fragment being
     * recreated; onViewCreated reads them back with the same keys.
     */
    public static CouponDialogFragment newInstance(String couponCode, int status) {
        CouponDialogFragment frag = new CouponDialogFragment();
        Bundle args = new Bundle();
        args.putString("code", couponCode);
        args.putInt("status", status);
        frag.setArguments(args);
        return frag;
    }

    public void setListener(OnCouponDialogFragmentListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_coupon_details, container, false);
        return mView;
    }

    /**
     * Builds a title-less, black, full-screen Dialog around an empty LinearLayout. DialogFragment
     * then sets the view from onCreateView as the dialog's content, so the coupon layout fills the
     * whole screen.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Create layout from LinearLayout class with parameters which define in code
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(layout);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.Black)));
        alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return alertDialog;
    }

    /**
     * Both onDismiss and onPause restore brightness, so leaving by either route puts the saved
     * values back. A second call just writes the same saved values again.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        RestoreBrightness();
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        RestoreBrightness();
        super.onPause();
    }

    /**
     * Raises brightness again each time the fragment comes back to the foreground after onPause
     * restored it.
     */
    @Override
    public void onResume() {
        MaximumBrightness();
        super.onResume();
    }

    /**
     * The host activity is reached later by casting this view's context to ContextThemeWrapper and
     * its base context to Activity, so the view must be inflated in such a wrapper around the
     * activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        utility = new Utility(mContext);
        globalVariable = (GlobalVariable) mContext.getApplicationContext();

        // Must run before MaximumBrightness at the end of this method; otherwise the saved value
        // would already be 255 and restoring would keep the screen at full brightness.
        currentBrightness = utility.getScreenBrightness();
        currentBrightnessMode = utility.getScreenBrightnessMode();

        String code;
        int status;
        int buttonColor, buttonTextColor, lightTextColor, darkTextColor;
        // Button colours come from the food card theme inside a food card, or from the
        // MBBUTTONCOLOR and MBBUTTONFONTCOLOR settings otherwise. Those settings must hold integer
        // text, or parseInt throws.
        if (globalVariable.isInFoodCard()) {
            globalVariable.getBackColor();
            darkTextColor=utility.getColor(R.color.Black);
            lightTextColor = utility.getColor(R.color.Black);
            buttonColor = globalVariable.getFontColor();
            buttonTextColor = Color.WHITE;
        } else {
            globalVariable.getMBBackColor();
            darkTextColor=utility.getColor(R.color.Black);
            lightTextColor = utility.getColor(R.color.Black);
            buttonColor = Integer.parseInt(globalVariable.getSettings("MBBUTTONCOLOR"));
            buttonTextColor = Integer.parseInt(globalVariable.getSettings("MBBUTTONFONTCOLOR"));
        }
        code = getArguments().getString("code", "");
        status = getArguments().getInt("status");

        CouponTxs.CouponTx couponTx = null;
        // dismiss() does not return from this method, so with an empty code the fallback to the
        // current coupon below still runs and may fill the view.
        if (code.equals("")) {
            dismiss();
        } else {
            couponTx = globalVariable.getCoupons(status).get(code);
        }
        // A code with no match in the coupons for the given status also lands here, and the app's
        // current coupon is shown instead.
        if (couponTx == null)
            couponTx = globalVariable.getCurrentCoupon();
        if (couponTx != null) {
            currentCoupon = couponTx;
            //Update Content Area
            TextView name = (TextView) view.findViewById(R.id.tvName);
            name.setText(couponTx.getName());
            name.setTextColor(lightTextColor);

            TextView tvExpiryDate = (TextView) view.findViewById(R.id.tvExpiryDate);
            String date = "";
            // Status 3 with coupon type 1 shows the redeem date range; every other case shows the
            // start and expiry dates. With both dates set the text is prefix + start + text 40004
            // + end; with only a start it is prefix + start + text 40005. With no start date the
            // line stays empty even if an end date exists.
            if (couponTx.getStatus() == 3 && couponTx.getCouponType() == 1) {
                if (!couponTx.getRedeemExpriyDate().equals("") && !couponTx.getRedeemStartDate().equals("")) {
                    date = utility.GetLanguageText("40001") + couponTx.getRedeemStartDate() + utility.GetLanguageText("40004") + couponTx.getRedeemExpriyDate();
                } else if (!couponTx.getRedeemStartDate().equals(""))
                    date = utility.GetLanguageText("40001") + couponTx.getRedeemStartDate() + utility.GetLanguageText("40005");
            }else {
                if (!couponTx.getExpiryDate().equals("") && !couponTx.getStartDate().equals("")) {
                    date = utility.GetLanguageText("40001") + couponTx.getStartDate() + utility.GetLanguageText("40004") + couponTx.getExpiryDate();
                } else if (!couponTx.getStartDate().equals(""))
                    date = utility.GetLanguageText("40001") + couponTx.getStartDate() + utility.GetLanguageText("40005");
            }
            tvExpiryDate.setText(date);

            TextView tvUsedOutlet = (TextView) view.findViewById(R.id.tvUsedOutlet);
            tvUsedOutlet.setTextColor(darkTextColor);
            // The used-outlet and used-date lines show only for status 1 and are removed from the
            // layout for any other status.
            if (couponTx.getStatus() == 1) {
                tvUsedOutlet.setVisibility(View.VISIBLE);
                tvUsedOutlet.setText(utility.GetLanguageText("40010") + couponTx.getUsedOutletName());
            } else {
                tvUsedOutlet.setVisibility(View.GONE);
            }

            TextView tvUsedDate = (TextView) view.findViewById(R.id.tvUsedDate);
            tvUsedDate.setTextColor(darkTextColor);
            if (couponTx.getStatus() == 1) {
                tvUsedDate.setVisibility(View.VISIBLE);
                tvUsedDate.setText(utility.GetLanguageText("40011") + couponTx.getUsedTxDate());
            } else {
                tvUsedDate.setVisibility(View.GONE);
            }


            TextView tvBtoken = (TextView) view.findViewById(R.id.tvBaccode);
            tvBtoken.setText(couponTx.getCouponNo());

            TextView tvPromotion = (TextView) view.findViewById(R.id.tvPromotion);
            ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
            // An empty promotion hides both the text and its icon, so no icon is left without
            // text.
            if (couponTx.getPromotion().equals("")) {
                tvPromotion.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
            } else {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText(couponTx.getPromotion());
                iv2.setVisibility(View.VISIBLE);
            }
            TextView tvTC = (TextView) view.findViewById(R.id.tvTC);
            tvTC.setText(couponTx.getTC());

            //Language
            TextView tvScan = (TextView) view.findViewById(R.id.tvScan);
            tvScan.setText(utility.GetLanguageText("40008"));
            TextView tvTCTitle = (TextView) view.findViewById(R.id.tvTCTitle);
            tvTCTitle.setText(utility.GetLanguageText("40009"));
            //LoadImage
            ImageView img = (ImageView) view.findViewById(R.id.img);
            // The image is half the screen width less a 20-unit margin: a 1080-pixel screen where
            // convertPx(20) returns 40 gives (1080 - 40) / 2 = 520 pixels high.
            img.getLayoutParams().height = (utility.getScreenWidth() - utility.convertPx(20)) / 2;
            String version = "";
            // The image version is the open food card's version, else the first food card's, else
            // the MB menu version; it is passed to LoadImageURL with the URL.
            if (globalVariable.isInFoodCard()) {
                version = globalVariable.getFoodCard().getVersion();
            } else if (globalVariable.getFoodCards().size() > 0) {
                version = globalVariable.getFoodCards().get(0).getVersion();
            } else {
                version = utility.getMBMenuVersion();
            }
            utility.LoadImageURL(mContext, img, couponTx.getImageURL(), null, R.drawable.blankphoto, false, version);

            Button btnRedeem = (Button) view.findViewById(R.id.btnRedeem);
            ViewGroup.LayoutParams layoutParams = btnRedeem.getLayoutParams();
            // Sizes come from screen width by integer division: on 1080 pixels the button is 216
            // by 154 and the QR code below is 360 square.
            layoutParams.width = utility.getScreenWidth() / 5;
            layoutParams.height = utility.getScreenWidth() / 7;
            ImageView ivBarcode = (ImageView) view.findViewById(R.id.ivBarcode);
            int width = utility.getScreenWidth() / 3;
            try {
                // Status 3 shows a redeem button and no QR code; every other status shows the
                // coupon number as a QR code and no redeem button. Coupon type 2 with status 3
                // gets neither.
                if (couponTx.getStatus() == 3) {
                    if (couponTx.getCouponType() == 2) {
                        btnRedeem.setVisibility(View.GONE);
                    } else {
                        if (couponTx.getIsSoldout() == 1) {
                            btnRedeem.setText(utility.GetLanguageText("40025"));
                            btnRedeem.setEnabled(false);
                            btnRedeem.setBackgroundColor(getResources().getColor(R.color.Black));
                        } else {
                            // Sold out wins over the allow flag: a sold-out coupon shows text
                            // 40025 on black and stays disabled. Otherwise it is enabled with
                            // theme colours only when getAllowRedeem is 1, and is grey and
                            // disabled for any other value.
                            if (couponTx.getAllowRedeem() == 1) {
                                btnRedeem.setText(utility.GetLanguageText("40014"));
                                btnRedeem.setEnabled(true);
                                Utility.customView(btnRedeem, buttonColor, buttonColor);
                                btnRedeem.setTextColor(buttonTextColor);
                            } else {
                                btnRedeem.setText(utility.GetLanguageText("40014"));
                                btnRedeem.setEnabled(false);
                                btnRedeem.setBackgroundColor(getResources().getColor(R.color.Grey500));
                            }
                        }
                        btnRedeem.setVisibility(View.VISIBLE);
                        // Clicking asks for confirmation first; only the positive button sends the
                        // redeem request.
                        btnRedeem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                final TextView tvRequirePoint = (TextView) mView.findViewById(R.id.tvRequirePoint);
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setMessage(utility.GetLanguageText("40016"));
                                builder.setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Sends the static currentCoupon, which onViewCreated set
                                        // to the coupon shown in this dialog.
                                        CallWebService(currentCoupon);
                                    }
                                });
                                builder.setNegativeButton(utility.GetLanguageText("00004"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                android.app.AlertDialog alert = builder.create();
                                Utility.ShowDialog(getActivity(), alert);
                            }
                        });
                    }
                    ivBarcode.setVisibility(View.GONE);
                } else {
                    btnRedeem.setVisibility(View.GONE);
                    ivBarcode.setVisibility(View.VISIBLE);
                    // An empty coupon number clears the image instead of encoding an empty QR
                    // code.
                    if (couponTx.getCouponNo().length() > 0) {
                        Bitmap bitmap = utility.encodeAsBitmap(couponTx.getCouponNo(), BarcodeFormat.QR_CODE, width, width);
                        ivBarcode.setImageBitmap(bitmap);
                    } else {
                        ivBarcode.setImageBitmap(null);
                    }
                }
            } catch (WriterException e) {
            }
            // Status 3 shows the redeem panel with the price and hides the scan panel; any other
            // status does the reverse.
            if (couponTx.getStatus() == 3) {
                TextView tvRequire = (TextView) view.findViewById(R.id.tvRequire);
                TextView tvRequirePoint = (TextView) view.findViewById(R.id.tvRequirePoint);
                // Points format as 1500 becoming "1,500.0" and amounts as 25 becoming "$25.0".
                // Only coupon type 1 shows the redeem control layout and its price in points;
                // other types show an amount and hide that layout.
                DecimalFormat dfPoint = new DecimalFormat("#,##0.0");
                DecimalFormat dfAmount = new DecimalFormat("$#,##0.0");

                RelativeLayout layoutRedeemControl = (RelativeLayout) view.findViewById(R.id.layoutRedeemControl);
                if (couponTx.getCouponType() == 1) {
                    tvRequire.setText(utility.GetLanguageText("40015"));
                    tvRequirePoint.setText(dfPoint.format(couponTx.getRequirePoint()));
                    layoutRedeemControl.setVisibility(View.VISIBLE);
                } else {
                    tvRequire.setText(utility.GetLanguageText("40032"));
                    tvRequirePoint.setText(dfAmount.format(couponTx.getRequireAmount()));
                    layoutRedeemControl.setVisibility(View.GONE);
                }

                RelativeLayout layoutScan = (RelativeLayout) view.findViewById(R.id.layoutScan);
                layoutScan.setVisibility(View.GONE);

                LinearLayout layoutRedeem = (LinearLayout) view.findViewById(R.id.layoutRedeem);
                layoutRedeem.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout layoutScan = (RelativeLayout) view.findViewById(R.id.layoutScan);
                layoutScan.setVisibility(View.VISIBLE);

                LinearLayout layoutRedeem = (LinearLayout) view.findViewById(R.id.layoutRedeem);
                layoutRedeem.setVisibility(View.GONE);
            }

            // Transfer is offered only for status 0 with getAllowtransfer equal to 1; the click
            // checks the member token before any transfer dialog opens.
            Button btnTransfer = (Button) view.findViewById(R.id.btnTransfer);
            if (couponTx.getStatus() == 0) {
                if (currentCoupon.getAllowtransfer() == 1) {
                    btnTransfer.setVisibility(View.VISIBLE);
                    btnTransfer.setText(utility.GetLanguageText("40013"));
                    Utility.customView(btnTransfer, buttonColor, buttonColor);
                    btnTransfer.setTextColor(buttonTextColor);
                    btnTransfer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckMemberToken(0);
                        }
                    });
                } else {
                    // INVISIBLE keeps the button's space in the layout, unlike GONE used for the
                    // other controls.
                    btnTransfer.setVisibility(View.INVISIBLE);
                }
            } else {
                btnTransfer.setVisibility(View.INVISIBLE);
            }
            TextView tvTransferName = (TextView) view.findViewById(R.id.tvTransferName);
            TextView tvTransferDate = (TextView) view.findViewById(R.id.tvTransferDate);
            // Transfer details show only when a transfer member code exists; the language text has
            // its "|1" placeholder replaced by the member name.
            if (couponTx.getTransfermembercode().length() > 0) {
                tvTransferName.setText(utility.GetLanguageText("40028").replace("|1", couponTx.getTransfermembername()));
                tvTransferDate.setText(utility.GetLanguageText("40029") + couponTx.getTransfermemberdate());
            } else {
                tvTransferName.setVisibility(View.GONE);
                tvTransferDate.setVisibility(View.GONE);
            }

        } else {
            dismiss();
        }

        ImageButton btnClose = (ImageButton) view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        //Change brightness to maximum
        MaximumBrightness();
    }

    /**
     * Runs under the same status-not-3 condition as MaximumBrightness, so brightness is only put
     * back for coupons whose view raised it. Does nothing while no coupon has been shown.
     */
    private void RestoreBrightness() {
        if (currentCoupon != null) {
            if (currentCoupon.getStatus() != 3) {
                utility.setScreenBrightnessMode(currentBrightnessMode);
                utility.setScreenBrightness((Activity) ((ContextThemeWrapper) mContext).getBaseContext(), currentBrightness, true);
            }
        }
    }

    /**
     * Sets brightness mode 0 and level 255 through Utility on the host activity, so a QR code
     * shown on screen is as bright as possible.
     */
    public void MaximumBrightness() {
        if (currentCoupon != null) {
            if (currentCoupon.getStatus() != 3) {
                utility.setScreenBrightnessMode(0);
                utility.setScreenBrightness((Activity) ((ContextThemeWrapper) mContext).getBaseContext(), 255, false);
            }
        }
    }

    /**
     * Asks the host activity to reload coupons: OrderListActivity with CallWebService(4, false,
     * ""), MainActivity with CallWebService(4). Any other host, or a fragment with no context yet,
     * gets no reload.
     */
    public void RefeshCouponTxn() {
        if (mContext != null) {
            if (((ContextThemeWrapper) mContext).getBaseContext() instanceof OrderListActivity) {
                ((OrderListActivity) ((ContextThemeWrapper) mContext).getBaseContext()).CallWebService(4, false, "");
            } else if (((ContextThemeWrapper) mContext).getBaseContext() instanceof MainActivity) {
                ((MainActivity) ((ContextThemeWrapper) mContext).getBaseContext()).CallWebService(4);
            }
        }
    }

    /**
     * Posts CheckMemberToken with the stored token id, member code and app version, labelled by
     * one progress entry. The answer either opens the transfer dialog or logs the member out.
     */
    public void CheckMemberToken(final int type) {
        final ArrayList<String> params = new ArrayList<>();
        final List<ProgressValue> pv = new ArrayList<>();
        //,TokenID,MemberCode
        params.add((String) utility.LoadSystemSetting().get(Utility.SettingKeyEnum.TOKENID.ordinal()));
        params.add(globalVariable.getMemberCode());
        params.add(utility.getAppVersion());
        pv.clear();
        pv.add(new ProgressValue("CheckMemberToken", 0));
        final WebRequest webRequest = new WebRequest(utility.getWebServiceURL(), "CheckMemberToken", params, mContext, pv);
        webRequest.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String code) {
                CkXml xml = new CkXml();
                // An empty result is taken as a failed call and shows the generic message 00012.
                if (!result.equals("")) {
                    xml.LoadXml(result);
                    //Get the first node
                    CkXml node = xml.FirstChild();
                    // Code "0" means the token is accepted: brightness is restored before the
                    // transfer dialog covers this one.
                    if (node.FindChild("Code").content().equals("0")) {
                        RestoreBrightness();
                        // A dialog closed before the answer has no manager left to open the
                        // transfer dialog from.
                        if (isAdded()) {
                            // Any dialog already shown under FRAGMENT_TRANSFER is removed in the
                            // same transaction, so only one transfer dialog is on screen at a
                            // time.
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            Fragment prev = getFragmentManager().findFragmentByTag("FRAGMENT_TRANSFER");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            TransferDialogFragment transferDialogFragment = new TransferDialogFragment();
                            transferDialogFragment.setTransferType(0);
                            transferDialogFragment.setParent(fContext);
                            transferDialogFragment.setCouponTx(currentCoupon);
                            transferDialogFragment.show(ft, "FRAGMENT_TRANSFER");
                        }
                    } else {
                        // Any other code shows its error message; pressing OK logs out, sends the
                        // host activity to its exit path and closes this dialog.
                        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(((ContextThemeWrapper) mContext).getBaseContext());
                        alertDialogBuilder.setTitle(mContext.getString(R.string.app_name));
                        alertDialogBuilder
                                .setMessage(utility.GetErrorMessage(node.FindChild("Code").content(), new ArrayList<String>()))
                                .setPositiveButton(utility.GetLanguageText("00011"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Quit(1) for OrderListActivity and TabSelected(1) for
                                        // MainActivity run after Logout; other hosts only get the
                                        // logout.
                                        utility.Logout(((ContextThemeWrapper) mContext).getBaseContext());
                                        if (mContext != null) {
                                            if (((ContextThemeWrapper) mContext).getBaseContext() instanceof OrderListActivity) {
                                                ((OrderListActivity) ((ContextThemeWrapper) mContext).getBaseContext()).Quit(1);
                                            } else if (((ContextThemeWrapper) mContext).getBaseContext() instanceof MainActivity) {
                                                ((MainActivity) ((ContextThemeWrapper) mContext).getBaseContext()).TabSelected(1);
                                            }
                                        }
                                        DestoryDialog();
                                    }
                                });
                        android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                        Utility.ShowDialog((Activity) ((ContextThemeWrapper) mContext).getBaseContext(), alertDialog);
                    }
                } else {
                    android.app.AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog((Activity) ((ContextThemeWrapper) mContext).getBaseContext(), alertDialog);
                }
                // Runs after every branch above, so the progress entry for this request is always
                // updated with the response code.
                webRequest.onProgressUpdate(code);
            }
        });
        webRequest.execute();
    }

    /**
     * Restores brightness even when the fragment can no longer be dismissed, so the screen does
     * not stay at full brightness.
     */
    public void DestoryDialog() {
        RestoreBrightness();
        // A dialog whose activity was destroyed before the answer has no manager left to close it.
        if (isAdded()) dismiss();
    }

    /**
     * Posts RedeemCouponByPoint for the given coupon; the answer goes to LoadData.
     */
    private void CallWebService(final CouponTxs.CouponTx couponTx) {

        final ArrayList<String> params = new ArrayList<>();


        //Ignore the call while a redeem request is still running.
        if (isProcessing) return;

        // Cleared only in the request callback, so until the answer arrives every further
        // confirmation returns early.
        isProcessing = true;

        // Always sends seven values in this order: member code, redeem scheme, item code, coupon
        // code, required points, sales filter and app version.
        params.add(globalVariable.getMemberCode());
        if (couponTx != null) {
            params.add(couponTx.getRedeemSchemeCode());
            params.add(couponTx.getItemCode());
            params.add(couponTx.getCode());
            params.add(String.valueOf(couponTx.getRequirePoint()));
            params.add(globalVariable.getCouponSalesFilter());
        } else {
            params.add("");
            params.add("");
            params.add("");
            params.add("0");
            params.add("");
        }
        params.add(utility.getAppVersion());
        final WebRequest webRequest = new WebRequest(utility.getWebServiceURL(), "RedeemCouponByPoint", params, mContext);
        webRequest.setOnRequestListener(new WebRequest.OnRequestComplete() {
            @Override
            public void onUpdate(String result, String code) {
                CkXml xml = new CkXml();
                if (!result.equals("")) {
                    xml.LoadXml(result);
                    LoadData(xml);
                } else {
                    android.app.AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("00012"), 1);
                    Utility.ShowDialog(getActivity(), alertDialog);
                }
                // Cleared after the answer is handled, whether it was success, an error code or an
                // empty result, so the button works again.
                isProcessing = false;
            }
        });
        webRequest.execute();
    }

    /**
     * Reads the Code of the first child node of the redeem response; "0" is success and any other
     * value is looked up as an error message.
     */
    private void LoadData(CkXml xml) {

        List<String> parameters = new ArrayList<String>();
        //Get the root node
        CkXml node = xml.FirstChild();
        Log.i("COUPONDIALOG", node.getXml());
        // On success the host and the listener both reload coupons before this dialog closes, so
        // the list no longer shows the redeemed state from before.
        if (node.FindChild("Code").content().equals("0")) {
            android.app.AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), utility.GetLanguageText("40022"), 0);
            Utility.ShowDialog(getActivity(), alertDialog);
            RefeshCouponTxn();
            if (mListener != null)
                mListener.onCouponTxnRefresh();
            dismiss();
        } else {
            // The dialog stays open on failure so the member can see the coupon and try again.
            String message = utility.GetErrorMessage(node.FindChild("Code").content(), null);
            android.app.AlertDialog alertDialog = utility.getAlertDialog(mContext.getString(R.string.app_name), message, 0);
            Utility.ShowDialog(getActivity(), alertDialog);
        }
    }

    /**
     * Called after a redeem succeeds, so a caller set through setListener can refresh its own
     * coupon list.
     */
    public interface OnCouponDialogFragmentListener {
        void onCouponTxnRefresh();
    }
}
