/*
 * Tender codes, held as strings, one for each supported payment method.
 */
package com.welbetor.foodcard.Interface;

public interface TenderType {
    String WECHAT = "26";
    String ALIPAY = "23";
    String CREDITCARD = "1";
    String PAYPAL = "28";
    String PAYPALCREDIT = "128";
    String APPLEPAY = "29";
    String GOOGLEPAY = "30";
}
