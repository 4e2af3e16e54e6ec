/*
 * Stand-in for Braintree's BraintreeClient (com.braintreepayments.api; the Braintree SDK is a
 * billing service and is not served here). The app creates it with its authorization and hands it
 * to PayPalClient; it keeps nothing and connects to nothing.
 */
package com.braintreepayments.api;

import android.content.Context;

public class BraintreeClient {

    public BraintreeClient(Context context, String authorization) {
    }
}
