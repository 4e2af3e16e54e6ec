package com.welbetor.foodcard.Payment;

import android.app.Activity;

import com.welbetor.foodcard.CommonClass.GlobalVariable;

public class StripePayment {

    private static GlobalVariable globalVariable;
    private Activity mActivity;

    private boolean allowGooglePay;
    private boolean googlePayInitializing = true;
    private String mMerchantName = "";
    private String mPublicKey = "";

    public boolean isAllowGooglePay() {
        return allowGooglePay;
    }

    public boolean isGooglePayInitializing() {
        return googlePayInitializing;
    }

    /**
     * Starts a new session: Google Pay counts as initializing and not allowed until the readiness
     * check, started here, changes the flags. The application context must be a GlobalVariable,
     * or the cast throws.
     */
    public void Initialize(Activity activity, boolean forProd, String merchantName, String publicKey) {
        googlePayInitializing = true;
        mActivity = activity;
        allowGooglePay = false;
        mMerchantName = merchantName;
        mPublicKey = publicKey;
        globalVariable = ((GlobalVariable) activity.getApplicationContext());
        GooglePayInit(forProd);
    }

    /**
     * The Google Pay (wallet) API is not served here, so the check ends at once: not allowed.
     */
    private void isReadyToPay() {
        googlePayInitializing = false;
    }

    public final void GooglePayInit(boolean forProd) {
        isReadyToPay();
    }

    public final void onGooglePaySuccess(String rawToken, String paymentCurrency) {
    }

    public final void SubmitGooglePay(int requestCode, int resultCode, String CurrencyCode) {
    }
}
