/*
 * Stand-in for Braintree's PayPalClient (com.braintreepayments.api; billing service, not served
 * here). The real one starts PayPal's checkout in the browser. This one starts nothing: the
 * callback is told so with an error, after the caller has returned.
 */
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

public class PayPalClient {

    public PayPalClient(BraintreeClient braintreeClient) {
    }

    public void tokenizePayPalAccount(FragmentActivity activity, PayPalCheckoutRequest payPalRequest,
            PayPalFlowStartedCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(
                new UnsupportedOperationException("PayPal is not available: no payment service")));
    }
}
