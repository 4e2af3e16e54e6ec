/*
 * A coupon with a required points value and a required amount, tied to an item and optionally to a
 * receipt detail that supplies its quantity. Equality and hashing use the coupon code and the
 * redeem flag, while sorting uses only the required amount, so two coupons can compare as 0 and
 * still be unequal. It is Parcelable, but a parcel carries only the scheme code.
 */
package com.welbetor.foodcard.CommonClass;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponItem implements Parcelable, Comparable<CouponItem> {
    private String foodCardCode;
    private String couponcode;
    private String couponname;
    private String schemecode;
    private String schemename;
    private String startdate;
    private String expriydate;
    private String itemcode;
    private String itemname;
    private  short allowredeem;
    private String discountCode;
    private String discountName;
    private double price;
    private int minQty;
    /**
     * The only source of getQty: while it is null, the coupon counts as quantity 0.
     */
    private ReceiptDetails.ReceiptDetail rd;
    private final int qty;

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }


    private double requireamount;
    private double requirepoint;

    /**
     * Reads back the one string that writeToParcel writes, the scheme code. Every other field gets
     * an empty or zero default and rd stays null, so a rebuilt coupon has getQty 0 and sorts by a
     * required amount of 0.
     */
    protected CouponItem(Parcel in) {
        allowredeem = 0;
        couponcode = "";
        couponname = "";
        discountCode = "";
        discountName = "";
        expriydate = "";
        foodCardCode = "";
        itemcode = "";
        itemname = "";
        minQty = 0;
        price = 0.0;
        qty = 0;
        requireamount = 0.0;
        requirepoint = 0.0;
        schemecode = "";
        schemename = "";
        startdate = "";
        schemecode  = in.readString();
    }

    public static final Creator<CouponItem> CREATOR = new Creator<CouponItem>() {
        @Override
        public CouponItem createFromParcel(Parcel in) {
            return new CouponItem(in);
        }

        @Override
        public CouponItem[] newArray(int size) {
            return new CouponItem[size];
        }
    };

    public double getPoint() {
        return requirepoint;
    }
    public double getAmount() {
        return requireamount;
    }
    /**
     * True only for the value 1; 0, 2 or any other value gives false.
     */
    public boolean isAllowRedeem(){
        if(allowredeem==1)
            return true;
        else
            return false;
    }

    /**
     * Reads through rd on each call, so the result follows later changes to that receipt detail
     * and drops to 0 once setRD(null) runs.
     */
    public int getQty(){
        if(this.rd!=null){
            return (int)this.rd.getQty();
        }
        return 0;
    }

    public String getCode(){
        return couponcode;
    }
    public String getName(){
        return couponname;
    }
    public String getItemCode(){
        return itemcode;
    }
    public String getSchemeCode() {
        return schemecode;}
    public String getItemName(){
        return itemname;
    }
    public String getStart(){
        return startdate;
    }
    public String getExpiry(){
        return expriydate;
    }
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public ReceiptDetails.ReceiptDetail getRD(){
        return rd;
    }

    public void setRD(ReceiptDetails.ReceiptDetail rd) {
        this.rd = rd;
    }
    /**
     * Discount code and name start empty, minQty and price start at 0, and rd starts null, so
     * price and the discount fields are filled only through their setters.
     */
    public CouponItem(String foodCardCode, String couponcode, String couponname, String schemecode, String schemename,
                      String startdate, String expriydate, String itemcode, String itemname, double requirepoint, double requireamount, short allowredeem){
        this.foodCardCode = foodCardCode;
        discountCode = "";
        discountName = "";
        minQty = 0;
        qty = 0;
        price = 0.0;
        this.couponcode = couponcode;
        this.couponname = couponname;
        this.schemecode = schemecode;
        this.schemename = schemename;
        this.startdate = startdate;
        this.expriydate = expriydate;
        this.itemcode = itemcode;
        this.itemname = itemname;
        this.requirepoint = requirepoint;
        this.requireamount = requireamount;
        this.allowredeem = allowredeem;
    }

    /**
     * Sorts by requireamount in ascending order: 10.0 comes before 20.0, and equal amounts return
     * 0 whatever their codes.
     */
    @Override
    public int compareTo(CouponItem o) {
        if(this.requireamount>o.requireamount){
            return 1;
         }else if(this.requireamount<o.requireamount){
            return -1;
        }else{
            return 0;
        }
    }

    /**
     * Coupons are equal when their codes match (two null codes also match) and their redeem flags
     * agree, so code "A" with allowredeem 1 differs from "A" with allowredeem 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CouponItem)) return false;

        CouponItem that = (CouponItem) o;

        if (this.isAllowRedeem() != that.isAllowRedeem()) return false;
        return getCode() != null ? getCode().equals(that.getCode()) : that.getCode() == null;
    }

    /**
     * Built from the same two parts as equals, so equal coupons hash alike: a code with hash h and
     * redeem allowed gives 31*h + 1.
     */
    @Override
    public int hashCode() {
        int result = getCode() != null ? getCode().hashCode() : 0;
        result = 31 * result + (isAllowRedeem() ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemecode);
    }

}
