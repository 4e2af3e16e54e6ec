package com.welbetor.foodcard.Payment.Alipay;

/**
 * One payment to send through AlipayApp: its amount, description, remark, the reference id that
 * AlipayApp gives it (vendorReferenceId) and its order lines.
 */
public class AlipayPayment {
    private double amount = 0;
    private String desc = "";
    private String remark = "";
    private String posTxnID = "";
    private final AlipayItems items = new AlipayItems();

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPOSTxnID() {
        return posTxnID;
    }

    public void setPOSTxnID(String posTxnID) {
        this.posTxnID = posTxnID;
    }

    /**
     * The live list: callers add lines straight into it.
     */
    public AlipayItems getItems() {
        return items;
    }
}
