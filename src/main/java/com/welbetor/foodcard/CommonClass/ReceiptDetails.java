/*
 * Models receipt lines: ReceiptDetails keeps them both in an ordered list and in a map keyed by
 * each line's line number. ReceiptDetail is one mutable, serializable line with item codes, names,
 * quantity, price, amounts, void state, discount and point values. Each line also holds nested
 * lists of further ReceiptDetail objects for modifier and condiment lookups. The setters do not
 * keep amounts current; CalculateAmount derives gross and net from quantity, price and discount
 * when called. The list and the map hold the same objects, so an edit made through one shows
 * through the other.
 */
package com.welbetor.foodcard.CommonClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ReceiptDetails  {
    /**
     * Holds every added line in order, including lines whose line number repeats.
     */
    public List<ReceiptDetail> ITEMS = new ArrayList<ReceiptDetail>();
    /**
     * Keyed by the mLineNo read when a line is added; changing the number later with setLineNo
     * leaves the old key in place.
     */
    public Map<Integer, ReceiptDetail> ITEM_MAP = new HashMap<Integer, ReceiptDetail>();

    public void addItem(ReceiptDetail item) {
        ITEMS.add(item);
        // Reads the private field directly, which is allowed because ReceiptDetail is nested here.
        // A second line with the same number replaces the first in the map, but both stay in the
        // list.
        ITEM_MAP.put(item.mLineNo, item);
    }

    /**
     * Appends the other list and copies the other map, so both collections then share the same
     * line objects. If both have line number 3, the incoming line wins in ITEM_MAP while ITEMS
     * keeps both.
     */
    public void addAll(ReceiptDetails additionalItem) {
        ITEMS.addAll(additionalItem.ITEMS);
        ITEM_MAP.putAll(additionalItem.ITEM_MAP);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Counts distinct line numbers, so it can be smaller than ITEMS.size() after duplicates or
     * merges.
     */
    public int size() {
        return ITEM_MAP.size();
    }

    public ReceiptDetail get(int lineNo) {
        return ITEMS.get(lineNo);
    }

    public ReceiptDetail get(String id) {
        try {
            return ITEM_MAP.get(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Serializable, so every field type must stay serializable for instances to be written out;
     * UUID, String, ArrayList and primitives are.
     */
    public static class ReceiptDetail implements Serializable {
        /**
         * Random and fixed at construction with no setter, so two lines with identical fields
         * still have different UUIDs.
         */
        private final UUID mUUID;
        private int mLineNo;
        private String mMenuCategoryCode;
        private int mItemIndex;
        private String mItemCode;
        private String mItemName;
        private double mQty;
        private int mItemType;
        private int mCondimentLookupIndex;
        private String mCondimentLookupCode;
        private int mCondimentLookupItemIndex;
        private String mCondimentLookupItemCode;
        private int mModifierLookupIndex;
        private String mModifierLookupCode;
        private double mPrice;
        private double mNetAmount;
        private boolean mVoided;
        private String mVoidReason;
        private String mItemName1;
        private String mItemName2;
        private String mItemName3;
        private double mItemNetAmount;
        private double mGrossAmount;
        private String mReference = "";
        /**
         * Both constructors create these lists empty, so the getters return null only after a
         * setter is given null.
         */
        private ArrayList<ReceiptDetail> mModifierLookups;
        private ArrayList<ReceiptDetail> mCondimentLookups;

        private String mCouponCode = "";
        private String mSchemeCode = "";
        private String mDiscountCode = "";
        private String discountName = "";
        /**
         * Used per unit: CalculateAmount subtracts it from the price before multiplying by
         * quantity.
         */
        private double discountAmount = 0;
        private double minQty = 0;

        private double mPoint = 0;
        private double mRedeemPoint = 0;



        public ReceiptDetail() {
            mModifierLookups = new ArrayList<ReceiptDetail>();
            mCondimentLookups = new ArrayList<ReceiptDetail>();
            mUUID = UUID.randomUUID();
        }

        public ReceiptDetail(int lineNo, String menuCategoryCode, String itemCode) {
            // Delegates first so the nested lists and the UUID exist before the fields are filled.
            this();
            mLineNo = lineNo;
            mMenuCategoryCode = menuCategoryCode;
            mItemCode = itemCode;
        }

        public UUID getUUID() {
            return mUUID;
        }

        public int getLineNo() {
            return mLineNo;
        }

        public void setLineNo(int mLineNo) {
            this.mLineNo = mLineNo;
        }

        public String getMenuCategoryCode() {
            return mMenuCategoryCode;
        }

        public void setMenuCategoryCode(String mMenuCategoryCode) {
            this.mMenuCategoryCode = mMenuCategoryCode;
        }

        public int getItemIndex() {
            return mItemIndex;
        }

        public void setItemIndex(int mItemIndex) {
            this.mItemIndex = mItemIndex;
        }

        public String getItemCode() {
            return mItemCode;
        }

        public void setItemCode(String mItemCode) {
            this.mItemCode = mItemCode;
        }

        public String getItemName() {
            return mItemName;
        }

        public void setItemName(String mItemName) {
            this.mItemName = mItemName;
        }

        public double getQty() {
            return mQty;
        }

        public void setQty(double mQty) {
            this.mQty = mQty;
        }

        public int getItemType() {
            return mItemType;
        }

        public void setItemType(int mItemType) {
            this.mItemType = mItemType;
        }

        public int getCondimentLookupIndex() {
            return mCondimentLookupIndex;
        }

        public void setCondimentLookupIndex(int mCondimentLookupIndex) {
            this.mCondimentLookupIndex = mCondimentLookupIndex;
        }

        public String getCondimentLookupCode() {
            return mCondimentLookupCode;
        }

        public void setCondimentLookupCode(String mCondimentLookupCode) {
            this.mCondimentLookupCode = mCondimentLookupCode;
        }

        public int getCondimentLookupItemIndex() {
            return mCondimentLookupItemIndex;
        }

        public void setCondimentLookupItemIndex(int mCondimentLookupItemIndex) {
            this.mCondimentLookupItemIndex = mCondimentLookupItemIndex;
        }

        public String getCondimentLookupItemCode() {
            return mCondimentLookupItemCode;
        }

        public void setCondimentLookupItemCode(String mCondimentLookupItemCode) {
            this.mCondimentLookupItemCode = mCondimentLookupItemCode;
        }

        public int getModifierLookupIndex() {
            return mModifierLookupIndex;
        }

        public void setModifierLookupIndex(int mModifierLookupIndex) {
            this.mModifierLookupIndex = mModifierLookupIndex;
        }

        public String getModifierLookupCode() {
            return mModifierLookupCode;
        }

        public void setModifierLookupCode(String mModifierLookupCode) {
            this.mModifierLookupCode = mModifierLookupCode;
        }

        public double getPrice() {
            return mPrice;
        }

        public void setPrice(double mPrice) {
            this.mPrice = mPrice;
        }

        public double getNetAmount() {
            return mNetAmount;
        }

        public void setNetAmount(double mNetAmount) {
            this.mNetAmount = mNetAmount;
        }

        public boolean getVoided() {
            return mVoided;
        }

        public void setVoided(boolean mVoided) {
            this.mVoided = mVoided;
        }

        public String getVoidReason() {
            return mVoidReason;
        }

        public void setVoidReason(String mVoidReason) {
            this.mVoidReason = mVoidReason;
        }

        public String getItemName1() {
            return mItemName1;
        }

        public void setItemName1(String mItemName1) {
            this.mItemName1 = mItemName1;
        }

        public String getItemName2() {
            return mItemName2;
        }

        public void setItemName2(String mItemName2) {
            this.mItemName2 = mItemName2;
        }

        public String getItemName3() {
            return mItemName3;
        }

        public void setItemName3(String mItemName3) {
            this.mItemName3 = mItemName3;
        }

        public double getItemNetAmount() {
            return mItemNetAmount;
        }

        public void setItemNetAmount(double mItemNetAmount) {
            this.mItemNetAmount = mItemNetAmount;
        }

        public double getGrossAmount() {
            return mGrossAmount;
        }

        public void setGrossAmount(double mGrossAmount) {
            this.mGrossAmount = mGrossAmount;
        }

        public String getReference() {
            return mReference;
        }

        public void setReference(String mReference) {
            this.mReference = mReference;
        }

        /**
         * Returns the live list rather than a copy, so adding to it changes this line directly;
         * the condiment getter does the same.
         */
        public ArrayList<ReceiptDetail> getModifierLookups() {
            return mModifierLookups;
        }

        public void setModifierLookups(ArrayList<ReceiptDetail> mModifierLookups) {
            this.mModifierLookups = mModifierLookups;
        }

        public ArrayList<ReceiptDetail> getCondimentLookups() {
            return mCondimentLookups;
        }

        public void setCondimentLookups(ArrayList<ReceiptDetail> mCondimentLookups) {
            this.mCondimentLookups = mCondimentLookups;
        }

        public String getCouponCode() {
            return mCouponCode;
        }

        public void setCouponCode(String mCouponCode) {
            this.mCouponCode = mCouponCode;
        }

        public String getSchemeCode() {
            return mSchemeCode;
        }

        public void setSchemeCode(String mSchemeCode) {
            this.mSchemeCode = mSchemeCode;
        }

        public String getDiscountCode() {
            return mDiscountCode;
        }

        public void setDiscountCode(String mDiscountCode) {
            this.mDiscountCode = mDiscountCode;
        }

        public double getPoint() {
            return mPoint;
        }

        public void setPoint(double mPoint) {
            this.mPoint = mPoint;
        }

        public double getRedeemPoint() {
            return mRedeemPoint;
        }

        public void setRedeemPoint(double mRedeemPoint) {
            this.mRedeemPoint = mRedeemPoint;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getMinQty() {
            return minQty;
        }

        public void setMinQty(double minQty) {
            this.minQty = minQty;
        }


        /**
         * Recomputes gross and net from the current quantity, price and discount, so call it after
         * those are set, since no setter calls it. With qty 2, price 10.5 and discountAmount 1.5,
         * gross is 21.0 and net is 2 × 9.0 = 18.0. It does not read or change mItemNetAmount,
         * minQty or the nested lookup lines.
         */
        public void CalculateAmount(){
         this.mGrossAmount = this.mQty * this.mPrice;
         this.mNetAmount = this.mQty * (this.mPrice - discountAmount);
        }



        @Override
        public String toString() {
            // String concatenation prints "null" for a missing code or name, as in "A01(null)".
            return mItemCode + "(" + mItemName + ")";
        }
    }
}
