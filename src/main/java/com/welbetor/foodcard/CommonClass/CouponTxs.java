/*
 * Holds a member's coupons in two views kept in step: an ordered list for index access and a map
 * keyed by coupon number for lookup. CouponTx is a plain record whose three constructors fill
 * different subsets of fields, two of them building the coupon number from scheme and item codes.
 * addItem is the only method that writes both views, and clear empties both. Because the map
 * overwrites a repeated coupon number while the list keeps every entry, size, get(int),
 * get(String), getCoupon and getTotalQty can disagree once duplicates are added.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponTxs {

    /**
     * All coupons, in insertion order.
     */
    public List<CouponTx> ITEMS = new ArrayList<CouponTx>();

    /**
     * Coupons keyed by coupon number.
     */
    public Map<String, CouponTx> ITEM_MAP = new HashMap<String, CouponTx>();

    /**
     * Every String field starts as an empty string and every number starts at zero except isnew,
     * which starts at 1, so getters return these defaults for any field a constructor leaves
     * unset.
     */
    public static class CouponTx {
        private String foodCardCode = "";
        private String couponno = "";
        private String schemecode = "";
        private String schemename = "";
        private int status = 0;
        private String startdate = "";
        private String expirydate = "";
        private String tc = "";
        private String promotion = "";
        private String imageURL = "";
        private String imageURL_s = "";
        private String usedOutletCode = "";
        private String usedOutletName = "";
        private String usedTxDate = "";
        private int coupontype = 0;
        private String redeemschemecode = "";
        private String redeemschemename = "";
        private String redeemstartdate = "";
        private String redeemexpriydate = "";
        private String itemcode = "";
        private String itemname = "";
        /**
         * Filled only by the redeem constructor; the item constructor leaves it at 0.00.
         */
        private double requirepoint = 0.00;
        private short allowtransfer = 0;
        private short allowredeem = 0;
        private short soldout = 0;
        private String transfermembercode = "";
        private String transfermembername = "";
        private String transfermemberdate = "";
        private short isnew = 1;
        private long id = 0;
        private int qty = 0;
        /**
         * Filled only by the item constructor; the other constructors leave it at 0.00.
         */
        private double requireamount = 0.00;

        public CouponTx() {
        }

        /**
         * Builds an item coupon whose number is schemecode, an underscore, then itemcode, so S1
         * and I9 give S1_I9. Status is forced to 3, the price goes into requireamount, and the
         * redeem and transfer fields keep their defaults.
         */
        public CouponTx(int coupontype, String itemcode,
                        String itemname, String schemecode,
                        String schemename, String tc,
                        String promotion, String startdate,
                        String expirydate, double requireamount,
                        short allowredeem, short soldout, String imageURL,
                        String imageURL_s) {

            this.coupontype = coupontype;
            this.itemcode = itemcode;
            this.itemname = itemname;
            this.schemecode = schemecode;
            this.schemename = schemename;
            this.couponno = schemecode + "_" + itemcode;
            this.status = 3;
            this.tc = tc;
            this.promotion = promotion;
            this.startdate = startdate;
            this.expirydate = expirydate;
            this.requireamount = requireamount;
            this.allowredeem = allowredeem;
            this.soldout = soldout;
            this.imageURL = imageURL;
            this.imageURL_s = imageURL_s;
        }

        /**
         * Builds a redeem coupon numbered redeemschemecode_schemecode_itemcode, so R2, S1 and I9
         * give R2_S1_I9. Status is forced to 3 and the cost goes into requirepoint, leaving
         * requireamount at 0.00.
         */
        public CouponTx(int coupontype, String redeemschemecode,
                        String redeemschemename, String redeemstartdate,
                        String redeemexpriydate, String itemcode,
                        String itemname, String schemecode,
                        String schemename, String tc,
                        String promotion, String startdate,
                        String expirydate, double requirepoint,
                        short allowredeem, short soldout, String imageURL,
                        String imageURL_s) {

            this.coupontype = coupontype;
            this.redeemschemecode = redeemschemecode;
            this.redeemschemename = redeemschemename;
            this.redeemstartdate = redeemstartdate;
            this.redeemexpriydate = redeemexpriydate;
            this.itemcode = itemcode;
            this.itemname = itemname;
            this.schemecode = schemecode;
            this.schemename = schemename;
            this.couponno = redeemschemecode + "_" + schemecode + "_" + itemcode;
            this.status = 3;
            this.tc = tc;
            this.promotion = promotion;
            this.startdate = startdate;
            this.expirydate = expirydate;
            this.requirepoint = requirepoint;
            this.allowredeem = allowredeem;
            this.soldout = soldout;
            this.imageURL = imageURL;
            this.imageURL_s = imageURL_s;
        }

        /**
         * Restores an issued coupon from its given number, status, usage and transfer details.
         * coupontype stays 0, and the item, redeem and price fields keep their defaults.
         */
        public CouponTx(String couponno, String schemecode, String schemename,
                        int status, String startdate, String expirydate,
                        String tc, String promotion, String imageURL,
                        String imageURL_s, String usedOutletCode, String usedOutletName,
                        String usedTxDate, short allowtransfer, String transfermembercode,
                        String transfermembername, String transfermemberdate) {

            this.schemecode = schemecode;
            this.schemename = schemename;
            this.couponno = couponno;
            this.status = status;
            this.startdate = startdate;
            this.expirydate = expirydate;
            this.tc = tc;
            this.promotion = promotion;
            this.imageURL = imageURL;
            this.imageURL_s = imageURL_s;
            this.usedOutletCode = usedOutletCode;
            this.usedOutletName = usedOutletName;
            this.usedTxDate = usedTxDate;
            this.allowtransfer = allowtransfer;
            this.transfermembercode = transfermembercode;
            this.transfermembername = transfermembername;
            this.transfermemberdate = transfermemberdate;
        }

        public String getCouponNo() {
            return couponno;
        }

        /**
         * Changing the number of a coupon that was already added does not re-key ITEM_MAP.
         * get(String) still finds it under the old number, while getCoupon finds it under the new
         * one.
         */
        public void setCouponNo(String value) {
            this.couponno = value;
        }

        /**
         * Returns the scheme code, not the item code or the coupon number.
         */
        public String getCode() {
            return schemecode;
        }

        public void setCode(String value) {
            this.schemecode = value;
        }

        public String getName() {
            return schemename;
        }

        public void setName(String value) {
            this.schemename = value;
        }

        public String getStartDate() {
            return startdate;
        }

        public void setStartDate(String value) {
            this.startdate = value;
        }

        public String getExpiryDate() {
            return expirydate;
        }

        public void setExpiryDate(String value) {
            this.expirydate = value;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int value) {
            this.status = value;
        }

        public String getTC() {
            return tc;
        }

        public void setTC(String value) {
            this.tc = value;
        }

        public String getPromotion() {
            return promotion;
        }

        public void setPromotion(String value) {
            this.promotion = value;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String value) {
            this.imageURL = value;
        }

        public String getSmallImageURL() {
            return imageURL_s;
        }

        public void setSmallImageURL(String value) {
            this.imageURL_s = value;
        }

        public String getUsedOutletCode() {
            return usedOutletCode;
        }

        public void setUsedOutletCode(String value) {
            this.usedOutletCode = value;
        }

        public String getUsedOutletName() {
            return usedOutletName;
        }

        public void setUsedOutletName(String value) {
            this.usedOutletName = value;
        }

        public String getUsedTxDate() {
            return usedTxDate;
        }

        public void setUsedTxDate(String value) {
            this.usedTxDate = value;
        }

        public int getCouponType() {
            return coupontype;
        }

        public String getRedeemSchemeCode() {
            return redeemschemecode;
        }

        public String getRedeemSchemeName() {
            return redeemschemename;
        }

        public String getRedeemStartDate() {
            return redeemstartdate;
        }

        public String getRedeemExpriyDate() {
            return redeemexpriydate;
        }

        public String getItemCode() {
            return itemcode;
        }

        public String getItemName() {
            return itemname;
        }

        public double getRequirePoint() { return requirepoint; }

        public double getRequireAmount() { return requireamount; }

        public short getAllowtransfer() {
            return allowtransfer;
        }

        public short getAllowRedeem() {
            return allowredeem;
        }

        public short getIsSoldout() {
            return soldout;
        }

        public String getTransfermembercode() {
            return transfermembercode;
        }

        public String getTransfermembername() {
            return transfermembername;
        }

        public String getTransfermemberdate() {
            return transfermemberdate;
        }

        public short getIsNew() {
            return isnew;
        }

        /**
         * The int is narrowed to short, so values outside -32768 to 32767 wrap; for example, 65536
         * becomes 0.
         */
        public void setIsNew(int value){
            this.isnew = (short)value;
        }

        public long getId() {
            return id;
        }

        public void setId(long value) {
            this.id = value;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int value) {
            this.qty = value;
        }

        public String getFoodCardCode() { return foodCardCode; }

        public void setFoodCardCode(String value) { foodCardCode = value; }

        /**
         * String conversion of a coupon shows only its coupon number.
         */
        @Override
        public String toString() {
            return this.couponno;
        }
    }

    public CouponTxs() {
    }

    /**
     * Appends to ITEMS and stores the item under its couponno in ITEM_MAP. When a number repeats,
     * the list keeps both entries but the map keeps only the later one.
     */
    public void addItem(CouponTx item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.couponno, item);
    }

    public void clear() {
        this.ITEMS.clear();
        this.ITEM_MAP.clear();
    }

    /**
     * Counts the map, not the list. After adding two coupons numbered S1_I9, ITEMS holds 2 but
     * size returns 1, so a loop calling get(int) up to size would skip list entries.
     */
    public int size() {
        return ITEM_MAP.size();
    }

    /**
     * Indexes the insertion-ordered list. Any index from 0 to ITEMS.size() minus 1 is valid; any
     * other index throws IndexOutOfBoundsException.
     */
    public CouponTx get(int index) {
        return ITEMS.get(index);
    }

    /**
     * Map lookup. Returns null for an unknown number and, when numbers repeat, the most recently
     * added coupon.
     */
    public CouponTx get(String couponno) {
        return ITEM_MAP.get(couponno);
    }

    /**
     * Sums qty over every list entry, duplicates included. An empty collection gives 0.
     */
    public int getTotalQty() {
        int totalQty = 0;
        for(int i=0;i<ITEMS.size();i++)
            totalQty += ITEMS.get(i).getQty();
        return totalQty;
    }

    /**
     * Scans the list in order and returns the first match, so with duplicate numbers it can return
     * a different object than get(String), which gives the last one added. Returns null when
     * nothing matches.
     */
    public CouponTx getCoupon(String couponNo) {
        for(int i=0;i<ITEMS.size();i++) {
            if(ITEMS.get(i).getCouponNo().equals(couponNo))
                return ITEMS.get(i);
        }
        return null;
    }
}
