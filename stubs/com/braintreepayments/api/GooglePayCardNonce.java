/*
 * Stand-in for Braintree's GooglePayCardNonce (com.braintreepayments.api; billing service, not served here):
 * the nonce of a Google Pay card. Nothing in the app creates one.
 */
package com.braintreepayments.api;

public class GooglePayCardNonce extends PaymentMethodNonce {
    public GooglePayCardNonce(String string) {
        super(string);
    }
}
