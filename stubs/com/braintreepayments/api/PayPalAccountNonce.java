/*
 * Stand-in for Braintree's PayPalAccountNonce (com.braintreepayments.api; billing service, not served here):
 * the nonce of a PayPal account. Nothing in the app creates one.
 */
package com.braintreepayments.api;

public class PayPalAccountNonce extends PaymentMethodNonce {
    public PayPalAccountNonce(String string) {
        super(string);
    }
}
