/*
 * Acts as a mutable holder that a caller fills field by field, in any order, and reads back
 * through the getters. Nothing is checked or derived, and any value, null included, is stored as
 * given.
 */
package com.welbetor.foodcard.Payment.Alipay;

/**
 * An outlet's Alipay gateway settings (its AP* tags), as ShoppingCartActivity and TMSActivity copy
 * them from the outlet. AlipayApp signs in with the OAuth fields and the POI id.
 */
public class AlipayConfiguration {
    /**
     * String fields start as "" rather than null, so the getter of a field that was never set
     * returns an empty string.
     */
    private String url = "";
    private String currencyCode = "";
    private String clientId = "";
    private String clientSecret = "";
    private String username = "";
    private String password = "";
    private String grantType = "";
    private String countryCode = "";
    private String poiId = "";
    /**
     * Starts at -1 rather than 0, so a type that was never set can be told apart from an explicit
     * 0.
     */
    private int merchantType = -1;
    private String appCode = "";
    private String appKey = "";
    private String mid = "";
    private String pid = "";
    private String payType = "";
    private String payTag = "";
    private String sellerID = "";
    private String returnURL = "";

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Returns the stored value as is; the same holds for every getter here.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * The POI id that AlipayApp signs in with, together with the OAuth fields.
     */
    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public int getMerchantType() {
        return merchantType;
    }

    /**
     * Takes any int with no range check, so passing -1 here reads back the same as never setting
     * it.
     */
    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTag(String payTag) {
        this.payTag = payTag;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public void setReturnURL(String returnURL) {
        this.returnURL = returnURL;
    }
}
