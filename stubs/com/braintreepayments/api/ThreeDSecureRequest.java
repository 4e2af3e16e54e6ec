/*
 * Stand-in for Braintree's ThreeDSecureRequest (com.braintreepayments.api; billing service, not
 * served here): the 3-D Secure options that the app puts on a Drop-in request. It only holds them.
 */
package com.braintreepayments.api;

public class ThreeDSecureRequest {
    private String amount;
    private String versionRequested;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setVersionRequested(String versionRequested) {
        this.versionRequested = versionRequested;
    }
}
