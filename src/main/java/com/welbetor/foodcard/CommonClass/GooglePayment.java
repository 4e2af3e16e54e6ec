/*
 * Keeps Google Pay readiness state for one activity and a gateway code. Initialize stores the
 * activity and gateway, then runs isReadyToPay, which clears the initializing flag at once so
 * Google Pay stays disallowed, and finally caches the application context as GlobalVariable.
 * AssignParameter and SubmitPayment compare the gateway with constants on that GlobalVariable, so
 * some Initialize call must have run before them.
 */
package com.welbetor.foodcard.CommonClass;

import android.app.Activity;

import java.math.BigDecimal;

public class GooglePayment {
    /**
     * Static, so every instance shares it and it holds the value set by the most recent Initialize
     * call on any instance.
     */
    private static GlobalVariable globalVariable;
    private boolean mIsInitializing = false;
    private boolean mIsAllowGooglePay = false;
    private Activity mActivity = null;
    private String mStrPublicKey = "";
    private String mGateway = "1";

    public boolean getIsInitializing() {
        return mIsInitializing;
    }

    public boolean getIsAllowGooglePay() {
        return mIsAllowGooglePay;
    }

    public void Initialize(Activity activity, boolean bIsTestMode, String strGateway) {
        mIsInitializing = true;
        mActivity = activity;
        mIsAllowGooglePay = false;
        mGateway = strGateway;
        isReadyToPay();
        globalVariable = (GlobalVariable) mActivity.getApplicationContext();
    }

    public void Distroy() {
        // Wait until initialization has finished
        while (mIsInitializing) {
        }
        mActivity = null;
    }

    public void AssignParameter(String strGatewayPrimaryKey) {
        // Only the Stripe gateway keeps the key; any other gateway code leaves mStrPublicKey
        // unchanged.
        if (mGateway.equals(globalVariable.EumVar.GATEWAY_STRIPE)) {
            mStrPublicKey = strGatewayPrimaryKey;
        } else if (mGateway.equals(globalVariable.EumVar.GATEWAY_BRAINTREE)) {
            // Braintree takes no parameter here
        }
    }

    public void SubmitPayment(int index, BigDecimal amount, String currencyCode) {
        if (mGateway.equals(globalVariable.EumVar.GATEWAY_STRIPE)) {
        } else if (mGateway.equals(globalVariable.EumVar.GATEWAY_BRAINTREE)) {
        }
    }

    /**
     * The Google Pay (wallet) API is not served here, so the check ends at once: not allowed.
     */
    private void isReadyToPay() {
        mIsInitializing = false;
    }
}
