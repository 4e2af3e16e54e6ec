/*
 * Stand-in for Braintree's DropInRequest (com.braintreepayments.api; billing service, not served
 * here): the options of the Drop-in payment screen. It only holds them; see DropInClient.
 */
package com.braintreepayments.api;

/**
 * The setters here only store their values, and nothing in this class reads them back, unlike
 * Braintree's DropInRequest, whose options shape the Drop-in screen.
 */
public class DropInRequest {
    private boolean allowVaultCardOverride;
    private boolean googlePayDisabled;
    private boolean venmoDisabled;
    private boolean payPalDisabled;
    private boolean maskCardNumber;
    private boolean maskSecurityCode;
    private int cardholderNameStatus;
    private boolean vaultManagerEnabled;
    private ThreeDSecureRequest threeDSecureRequest;

    public void setAllowVaultCardOverride(boolean allowVaultCardOverride) {
        this.allowVaultCardOverride = allowVaultCardOverride;
    }

    public void setGooglePayDisabled(boolean googlePayDisabled) {
        this.googlePayDisabled = googlePayDisabled;
    }

    public void setVenmoDisabled(boolean venmoDisabled) {
        this.venmoDisabled = venmoDisabled;
    }

    public void setPayPalDisabled(boolean payPalDisabled) {
        this.payPalDisabled = payPalDisabled;
    }

    public void setMaskCardNumber(boolean maskCardNumber) {
        this.maskCardNumber = maskCardNumber;
    }

    public void setMaskSecurityCode(boolean maskSecurityCode) {
        this.maskSecurityCode = maskSecurityCode;
    }

    public void setCardholderNameStatus(int cardholderNameStatus) {
        this.cardholderNameStatus = cardholderNameStatus;
    }

    public void setVaultManagerEnabled(boolean vaultManagerEnabled) {
        this.vaultManagerEnabled = vaultManagerEnabled;
    }

    public void setThreeDSecureRequest(ThreeDSecureRequest threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }
}
