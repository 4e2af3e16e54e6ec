package com.welbetor.foodcard.Payment.Alipay;

/**
 * The error that an Alipay step reports to OAlipayPaymentListener.onFail: the gateway's reason
 * code (or one of AlipayApp's own 2000x codes) and its message.
 */
public class AlipayMessage {
    private String code = "";
    private String message = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
