/*
 * Stand-in for Braintree's BraintreeClient (com.braintreepayments.api; the Braintree SDK is a
 * billing service and is not served here). The app only holds it as a type and hands it to
 * PayPalClient; it connects to nothing.
 */
package com.braintreepayments.api;

public class BraintreeClient {
}
