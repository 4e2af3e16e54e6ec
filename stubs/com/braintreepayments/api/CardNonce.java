/*
 * Stand-in for Braintree's CardNonce (com.braintreepayments.api; billing service, not served here):
 * the nonce of a card. Nothing in the app creates one.
 */
package com.braintreepayments.api;

public class CardNonce extends PaymentMethodNonce {
    public CardNonce(String string) {
        super(string);
    }
}
