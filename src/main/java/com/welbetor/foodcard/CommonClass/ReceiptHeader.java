/*
 * Holds one order's header: outlet, pickup and delivery details, payment-gateway fields and the
 * order totals, with the line items kept in a list of ReceiptDetails entries. Setting an outlet id
 * or a pickup outlet id also fills the matching outlet code and stall code by splitting the id on
 * the bar character. CalculateTotal walks the line items to rebuild quantity, gross amount and
 * redeem points, then derives the net amount from the gross and the discount, mix-match, service
 * charge and tax figures, which must already be set; resetAmount zeroes all of these.
 * setPaypalInvoiceNo builds an invoice number from the order mode, tender type, member code and
 * the current time, so those fields should be set before it runs.
 */
package com.welbetor.foodcard.CommonClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ReceiptHeader {
    /**
     * Picks the invoice prefix in setPaypalInvoiceNo: 6, 7, 8 and 9 each have their own prefix,
     * and any other value, including the default 0, gets the general one.
     */
    private int mOrderMode = 0;
    private String mOutletId = "";
    private String mOutletCode = "";
    private String mOutletName = "";
    private String mOutletAddress = "";
    private String mOutletPhone = "";
    private String mOutletBusinessHour = "";
    private String mOutletPayment = "";
    private int mWaitingTime = 0; //等候時間
    private String mGUID = "";
    private String mTableNo = "";
    private String mRemark = "";
    private String mAddress = "";
    /**
     * Sum of the line quantities, rebuilt from zero by Calculate and CalculateTotal, so a value
     * given through setTotalQty lasts only until the next of those calls.
     */
    private double mTotalQty = 0;
    private boolean mPendingMatch = false;
    private String mReceiptCode = "";
    /**
     * Unlike the other strings this starts as null. setPaypalInvoiceNo treats a null code as one
     * that adds nothing.
     */
    private String mMemberCode;
    private String mMemberCardCode = "";
    private String mDatetime = "";
    /**
     * Set by CalculateTotal to the sum of each line's net amount, not its gross.
     */
    private double mGrossAmount = 0;
    /**
     * This and the next three adjustments are inputs to CalculateTotal, which reads them but never
     * clears them; only resetAmount or their setters change them.
     */
    private double mTotalDiscount = 0;
    private double mTotalMixMatch = 0;
    private double mTotalServiceCharge = 0;
    private double mTotalTax = 0;
    /**
     * CalculateTotal and resetAmount both set this to zero, and the net amount formula does not
     * include it.
     */
    private double mRounding = 0;
    private double mNetAmount = 0;
    /**
     * Rebuilt by CalculateTotal as the sum over lines of quantity times points.
     */
    private double mRedeemPoint = 0;
    /**
     * The list the calculate methods walk; the getter hands out this same list, so outside changes
     * to it count in the next calculation.
     */
    private ArrayList<ReceiptDetails.ReceiptDetail> receiptDetails = new ArrayList<>();
    private String mPickupDate = "";
    private String mPickupDatetime = "";
    private int mPickupType = 1;
    private String mPickupOutletCode = "";
    private String mPickupStallCode = "";
    private int mPickupDeliveryAddressIndex = 0;
    private String mDeliveryDate = "";
    private String mDeliveryDatetime = "";
    private String mMemberName = "";
    /**
     * Both tender types start as "1"; the current tender type is written into the invoice number
     * right after the prefix.
     */
    private String mOldTenderType = "1";
    private String mTenderType = "1";
    private String mPaymentReference = "";
    private double mTotalDeposit = 0;
    private String mReferReceiptCode = "";
    private String mCouponOrderID = "";
    private String alipayTxnId = "";
    private String alipayVendorId = "";
    private String alipayGatewayId = "";
    private String alipayLoginId = "";
    private String alipayPoiId = "";
    private String alipayRemark = "";
    private String alipayPaymentTime = "";
    private String alipayPaymentChannel = "";
    private String paymentDeviceData = "";
    private String paymentNonce = "";
    private String paymentToken = "";
    private String paypalTxnId = "";
    private String paypalInvoiceNo = "";
    /**
     * Stays null until setAddValue is called, so getAddValue can return null.
     */
    private AddValues.AddValue addValue = null;
    private String mStallCode = "";
    private String mPickupOutletId = "";

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getPickupStallCode() {
        return mPickupStallCode;
    }

    public void setPickupStallCode(String stallCode) {
        this.mPickupStallCode = stallCode;
    }

    public String getStallCode() {
        return mStallCode;
    }

    public void setStallCode(String stallCode) {
        this.mStallCode = stallCode;
    }

    public int getOrderMode() {
        return mOrderMode;
    }

    public void setOrderMode(int orderMode) {
        this.mOrderMode = orderMode;
    }

    public String getOutletId() {
        return mOutletId;
    }

    /**
     * Stores the raw id first, so if the split below throws, mOutletId holds the new value while
     * mOutletCode and mStallCode keep the old ones; a null id throws NullPointerException at the
     * split.
     */
    public void setOutletId(String outletId) {

        this.mOutletId = outletId;

        // outlet id has the form "outletCode|stallCode"
        String broke[] = outletId.split("\\|");

        // The bar is escaped because split takes a regular expression. Example: "A01|S3" gives
        // code A01 and stall S3; an empty id gives an empty code, while an id made only of bars
        // splits into no pieces and broke[0] throws ArrayIndexOutOfBoundsException.
        this.mOutletCode = broke[0];
        // The stall code changes only when a second piece exists: "A01", or "A01|" (split drops
        // trailing empty pieces), leaves the earlier stall code in place, and pieces after the
        // second are ignored.
        if (broke.length > 1) this.mStallCode = broke[1];

    }

    /**
     * Same split as setOutletId, filling the pickup outlet code and pickup stall code; the pickup
     * stall code likewise keeps its earlier value when the id has no second piece.
     */
    public void setPickupOutletId(String pickupOutletId) {

        this.mPickupOutletId = pickupOutletId;

        String broke[] = pickupOutletId.split("\\|");

        this.mPickupOutletCode = broke[0];
        if (broke.length > 1) this.mPickupStallCode = broke[1];

    }

    public String getOutletCode() {
        return mOutletCode;
    }

    /**
     * Sets the code alone; mOutletId and mStallCode are left as they were, so they can disagree
     * with it afterwards.
     */
    public void setOutletCode(String outletCode) {
        this.mOutletCode = outletCode;
    }

    public String getOutletName() {
        return mOutletName;
    }

    public void setOutletName(String outletName) {
        this.mOutletName = outletName;
    }

    public String getOutletAddress() {
        return mOutletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.mOutletAddress = outletAddress;
    }

    public String getOutletPhone() {
        return mOutletPhone;
    }

    public void setOutletPhone(String outletPhone) {
        this.mOutletPhone = outletPhone;
    }

    public String getOutletBusinessHour() {
        return mOutletBusinessHour;
    }

    public void setOutletBusinessHour(String outletBusinessHour) {
        this.mOutletBusinessHour = outletBusinessHour;
    }

    public String getOutletPayment() {
        return mOutletPayment;
    }

    public void setOutletPayment(String outletPayment) {
        this.mOutletPayment = outletPayment;
    }

    public int getWaitingTime() {
        return mWaitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.mWaitingTime = waitingTime;
    }

    public String getGUID() {
        return mGUID;
    }

    public void setGUID(String GUID) {
        this.mGUID = GUID;
    }

    public String getTableNo() {
        return mTableNo;
    }

    public void setTableNo(String tableNo) {
        this.mTableNo = tableNo;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        this.mRemark = remark;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public double getTotalQty() {
        return mTotalQty;
    }

    public void setTotalQty(double totalQty) {
        this.mTotalQty = totalQty;
    }

    public boolean getPendingMatch() {
        return mPendingMatch;
    }

    public void setPendingMatch(boolean pendingMatch) {
        this.mPendingMatch = pendingMatch;
    }

    public String getReceiptCode() {
        return mReceiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        this.mReceiptCode = receiptCode;
    }

    public String getMemberCode() {
        return mMemberCode;
    }

    public void setMemberCode(String code) {
        this.mMemberCode = code;
    }

    public String getMemberCardCode() {
        return mMemberCardCode;
    }

    public void setMemberCardCode(String memberCardCode) {
        this.mMemberCardCode = memberCardCode;
    }

    public String getDatetime() {
        return mDatetime;
    }

    public void setDatetime(String datetime) {
        this.mDatetime = datetime;
    }

    public double getGrossAmount() {
        return mGrossAmount;
    }

    public void setGrossAmount(double grossAmount) {
        this.mGrossAmount = grossAmount;
    }

    public double getTotalDiscount() {
        return mTotalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.mTotalDiscount = totalDiscount;
    }

    public double getTotalMixMatch() {
        return mTotalMixMatch;
    }

    public void setTotalMixMatch(double mixMatch) {
        this.mTotalMixMatch = mixMatch;
    }

    public double getTotalServiceCharge() {
        return mTotalServiceCharge;
    }

    public void setTotalServiceCharge(double amount) {
        this.mTotalServiceCharge = amount;
    }

    public double getTotalTax() {
        return mTotalTax;
    }

    public void setTotalTax(double amount) {
        this.mTotalTax = amount;
    }

    public double getRounding() {
        return mRounding;
    }

    public void setRounding(double rounding) {
        this.mRounding = rounding;
    }

    public double getNetAmount() {
        return mNetAmount;
    }

    public void setNetAmount(double netAmount) {
        this.mNetAmount = netAmount;
    }

    public double getRedeemPoint() {
        return mRedeemPoint;
    }

    public void setRedeemPoint(double redeemPoint) {
        this.mRedeemPoint = redeemPoint;
    }

    public ArrayList<ReceiptDetails.ReceiptDetail> getReceiptDetails() {
        return receiptDetails;
    }

    /**
     * Keeps the given list by reference; with a null list, both calculate methods throw
     * NullPointerException when they ask its size.
     */
    public void setReceiptDetails(ArrayList<ReceiptDetails.ReceiptDetail> receiptDetails) {
        this.receiptDetails = receiptDetails;
    }

    public String getPickupDatetime() {
        return mPickupDatetime;
    }

    public void setPickupDatetime(String pickupDatetime) {
        this.mPickupDatetime = pickupDatetime;
    }

    public String getPickupDate() {
        return mPickupDate;
    }

    public void setPickupDate(String pickupDate) {
        this.mPickupDate = pickupDate;
    }

    public int getPickupType() {
        return mPickupType;
    }

    public void setPickupType(int pickupType) {
        this.mPickupType = pickupType;
    }

    public String getPickupOutletCode() {
        return mPickupOutletCode;
    }

    public void setPickupOutletCode(String pickupOutletCode) {
        this.mPickupOutletCode = pickupOutletCode;
    }

    public int getPickupDeliveryAddressIndex() {
        return mPickupDeliveryAddressIndex;
    }

    public void setPickupDeliveryAddressIndex(int index) {
        this.mPickupDeliveryAddressIndex = index;
    }

    public String getDeliveryDate() {
        return mDeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.mDeliveryDate = deliveryDate;
    }

    public String getDeliveryDatetime() {
        return mDeliveryDatetime;
    }

    public void setDeliveryDatetime(String deliveryDatetime) {
        this.mDeliveryDatetime = deliveryDatetime;
    }

    public String getMemberName() {
        return mMemberName;
    }

    public void setMemberName(String name) {
        this.mMemberName = name;
    }

    public String getTenderType() {
        return mTenderType;
    }

    public void setTenderType(String tenderType) {
        this.mTenderType = tenderType;
    }

    public String getOldTenderType() {
        return mOldTenderType;
    }

    public void setOldTenderType(String oldTenderType) {
        this.mOldTenderType = oldTenderType;
    }

    public String getPaymentReference() {
        return mPaymentReference;
    }

    public void setPaymentReference(String mPaymentReference) {
        this.mPaymentReference = mPaymentReference;
    }

    public double getTotalDeposit() {
        return mTotalDeposit;
    }

    public void setTotalDeposit(double deposit) {
        this.mTotalDeposit = deposit;
    }

    public String getReferReceiptCode() {
        return mReferReceiptCode;
    }

    public void setReferReceiptCode(String referReceiptCode) {
        this.mReferReceiptCode = referReceiptCode;
    }

    public String getCouponOrderID() {
        return mCouponOrderID;
    }

    public void setCouponOrderID(String mWeChatCouponOrderID) {
        this.mCouponOrderID = mWeChatCouponOrderID;
    }

    public String getAlipayGatewayId() {
        return alipayGatewayId;
    }

    public void setAlipayGatewayId(String alipayGatewayId) {
        this.alipayGatewayId = alipayGatewayId;
    }

    public String getAlipayLoginId() {
        return alipayLoginId;
    }

    public void setAlipayLoginId(String alipayLoginId) {
        this.alipayLoginId = alipayLoginId;
    }

    public String getAlipayPoiId() {
        return alipayPoiId;
    }

    public void setAlipayPoiId(String alipayPoiId) {
        this.alipayPoiId = alipayPoiId;
    }

    public String getAlipayRemark() {
        return alipayRemark;
    }

    public void setAlipayRemark(String alipayRemark) {
        this.alipayRemark = alipayRemark;
    }

    public String getAlipayVendorId() {
        return alipayVendorId;
    }

    public void setAlipayVendorId(String alipayVendorId) {
        this.alipayVendorId = alipayVendorId;
    }

    public String getAlipayTxnId() {
        return alipayTxnId;
    }

    public void setAlipayTxnId(String alipayTxnId) {
        this.alipayTxnId = alipayTxnId;
    }

    public String getAlipayPaymentTime() {
        return alipayPaymentTime;
    }

    public void setAlipayPaymentTime(String alipayPaymentTime) {
        this.alipayPaymentTime = alipayPaymentTime;
    }

    public String getAlipayPaymentChannel() {
        return alipayPaymentChannel;
    }

    public void setAlipayPaymentChannel(String alipayPaymentChannel) {
        this.alipayPaymentChannel = alipayPaymentChannel;
    }

    public String getPaymentDeviceData() {
        return paymentDeviceData;
    }

    public void setPaymentDeviceData(String paymentDeviceData) {
        this.paymentDeviceData = paymentDeviceData;
    }

    public String getPaymentNonce() {
        return paymentNonce;
    }

    public void setPaymentNonce(String paymentNonce) {
        this.paymentNonce = paymentNonce;
    }

    public String getPaypalTxnId() {
        return paypalTxnId;
    }

    public void setPaypalTxnId(String paypalTxnId) {
        this.paypalTxnId = paypalTxnId;
    }

    public AddValues.AddValue getAddValue() {
        return addValue;
    }

    public void setAddValue(AddValues.AddValue addValue) {
        this.addValue = addValue;
    }

    public String getPaypalInvoiceNo() {
        return paypalInvoiceNo;
    }

    /**
     * Builds prefix, tender type, formatted date, epoch milliseconds and an optional member
     * fragment, in that order, and stores the result; calling it again gives a new number because
     * the time part changes.
     */
    public void setPaypalInvoiceNo() {
        Date currentTime = Calendar.getInstance().getTime();
        // Quoted letters are literal, so the date part is a four-digit year, the letter Y, a
        // two-digit month, M, a two-digit day, then D, in the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy'Y'MM'M'dd'D'");

        String invoiceNo = "";

        // invoice prefix depends on the order mode
        switch (mOrderMode) {
            // Example: mode 6 gives "CP", 7 gives "RRM", 8 "BGC", 9 "AVG", and mode 0 or 3 falls
            // to the default "RP".
            case 6:
                invoiceNo += "CP";
                break;
            case 7:
                invoiceNo += "RRM";
                break;
            case 8:
                invoiceNo += "BGC";
                break;
            case 9:
                invoiceNo += "AVG";
                break;
            default:
                invoiceNo += "RP";
                break;
        }

        // The milliseconds come from a second Calendar read. Example: mode 6 with tender "1" gives
        // "CP1", then the date part, then the millisecond count.
        invoiceNo += mTenderType + df.format(currentTime) + Calendar.getInstance().getTime().getTime();

        // A member code of four or more characters adds its first three; a shorter or null code
        // adds nothing. Example: "M12345" appends "M12", "ABC" appends nothing.
        if (mMemberCode != null && mMemberCode.length() >= 4) {
            invoiceNo += mMemberCode.substring(0, 3);
        }

        this.paypalInvoiceNo = invoiceNo;
    }

    /**
     * Recomputes only the total quantity, leaving amounts and redeem points as they are; an empty
     * list gives 0.
     */
    public void Calculate() {

        mTotalQty = 0;

        // Counts i from 1 and reads index i - 1, so each line is visited once, in list order.
        for (int i = 1; i <= getReceiptDetails().size(); i++) {
            ReceiptDetails.ReceiptDetail d = getReceiptDetails().get(i - 1);
            mTotalQty += d.getQty();
        }
    }

    /**
     * Resets quantity, gross, net, rounding and redeem points, then rebuilds them from the lines;
     * the discount, mix-match, service charge and tax are read as last set.
     */
    public void CalculateTotal() {

        mTotalQty = 0;
        mGrossAmount = 0;
        mNetAmount = 0;
        mRounding = 0;
        mRedeemPoint = 0;

        for (int i = 1; i <= getReceiptDetails().size(); i++) {
            ReceiptDetails.ReceiptDetail d = getReceiptDetails().get(i - 1);
            mTotalQty += d.getQty();
            mGrossAmount += d.getNetAmount();
            // Writes each line's redeem points back into that line before adding them to the
            // total, so the lines change too. Example: qty 2 with point 15 stores 30 on the line.
            d.setRedeemPoint(d.getQty() * d.getPoint());
            mRedeemPoint += d.getRedeemPoint();
        }

        // Example: gross 100, discount 10, mix-match 5, service charge 8.5 and tax 0 give a net of
        // 93.5; with no lines and no adjustments the net is 0.
        mNetAmount = mGrossAmount - mTotalDiscount - mTotalMixMatch +
                mTotalServiceCharge +
                mTotalTax;
    }

    /**
     * Clears every total, including the four adjustments CalculateTotal leaves alone, but keeps
     * the lines, deposit and every other field.
     */
    public void resetAmount() {

        mTotalQty = 0;
        mGrossAmount = 0;
        mNetAmount = 0;
        mRounding = 0;
        mTotalDiscount = 0;
        mTotalMixMatch = 0;
        mTotalServiceCharge = 0;
        mTotalTax = 0;
        mRedeemPoint = 0;

    }

}
