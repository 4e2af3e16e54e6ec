/*
 * Stand-in for Braintree's PaymentMethodNonce (com.braintreepayments.api; billing service, not
 * served here): the one-time nonce string that a payment method gives to the merchant's server.
 * Nothing in the app creates one; the Drop-in stand-in always comes back cancelled.
 */
package com.braintreepayments.api;

public abstract class PaymentMethodNonce {
    private final String string;

    protected PaymentMethodNonce(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
