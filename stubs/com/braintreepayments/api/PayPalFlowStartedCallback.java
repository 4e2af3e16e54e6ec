/*
 * Stand-in for Braintree's PayPalFlowStartedCallback (com.braintreepayments.api; billing service,
 * not served here): told whether the PayPal flow started; error is null when it did.
 */
package com.braintreepayments.api;

public interface PayPalFlowStartedCallback {
    void onResult(Exception error);
}
