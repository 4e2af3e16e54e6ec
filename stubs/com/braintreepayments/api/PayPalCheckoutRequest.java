/*
 * Stand-in for Braintree's PayPalCheckoutRequest (com.braintreepayments.api; billing service, not
 * served here): the amount and options of a PayPal checkout. It only holds them; see PayPalClient.
 */
package com.braintreepayments.api;

public class PayPalCheckoutRequest {
    private final String amount;
    private String currencyCode;
    private String intent;
    private String landingPageType;
    private String localeCode;
    private String displayName;
    private String merchantAccountId;

    public PayPalCheckoutRequest(String amount) {
        this.amount = amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setLandingPageType(String landingPageType) {
        this.landingPageType = landingPageType;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMerchantAccountId(String merchantAccountId) {
        this.merchantAccountId = merchantAccountId;
    }
}
