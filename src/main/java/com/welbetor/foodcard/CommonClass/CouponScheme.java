/*
 * A coupon scheme shown as an expandable group whose title is the scheme code and whose children
 * are its coupon items. The scheme's details live in a CouponTx built in the constructor, and most
 * getters and setters pass straight through to it. ITEMS is the same list that was passed in, so
 * addItem, clear and any outside change to that list all act on one list.
 */
package com.welbetor.foodcard.CommonClass;

import com.welbetor.uccontrol.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;
import java.util.Map;

public class CouponScheme extends ExpandableGroup<CouponItem> {
    private String foodCardCode;
    private final CouponTxs.CouponTx coupon;
    public List<CouponItem> ITEMS;
    private short soldout;
    public CouponScheme(String foodCardCode, String code, String name, String startDate, String expiryDate, String tc,
                        String promotion, String imageURL, String smallImageURL, short soldout, List<CouponItem> items) {
        super(code, items);
        this.ITEMS = items;
        this.soldout = 0;
        this.foodCardCode = foodCardCode;
        coupon = new CouponTxs.CouponTx();
        coupon.setCode(code);
        coupon.setCouponNo(code);
        coupon.setName(name);
        coupon.setStartDate(startDate);
        coupon.setExpiryDate(expiryDate);
        coupon.setTC(tc);
        coupon.setPromotion(promotion);
        coupon.setImageURL(imageURL);
        coupon.setSmallImageURL(smallImageURL);
        coupon.setStatus(3);
        // Taken from the argument. isSoldout is true only when this is 1.
        this.soldout = soldout;

    }

    public void addItem(CouponItem item) {
        ITEMS.add(item);
    }

    public void clear() {
        ITEMS.clear();
    }

    public int size() {
        return ITEMS.size();
    }

    public CouponItem get(int i) {
        return ITEMS.get(i);
    }
    public List<CouponItem> getChildList(){
        return ITEMS;
    }
    public Map<String, CouponItem> getChild() {
        return null;
    }

    public boolean isInitiallyExpanded() {
        return false;
    }

    public String getCode(){
        return coupon.getCode();
    }
    /**
     * Changes only the inner coupon's code, so the group title given to the base class and any map
     * key already built from getCode keep the old value.
     */
    public void setCode(String code){
        this.coupon.setCode(code);
    }
    public String getFoodCardCode(){
        return this.foodCardCode;
    }
    public String getName(){
        return coupon.getName();
    }
    public String getStart(){
        return coupon.getStartDate();
    }
    public String getExpiry(){
        return coupon.getExpiryDate();
    }
    public String getTc() {
        return coupon.getTC();
    }
    public String getPromotion() {
        return coupon.getPromotion();
    }
    public String getImageURL() {
        return coupon.getImageURL();
    }
    public String getSmallImageURL() {
        return coupon.getSmallImageURL();
    }
    public boolean isSoldout(){return this.soldout == 1;}
    public short getIsNew(){
        return coupon.getIsNew();
    }
    /**
     * The int is narrowed to short for the coupon record, so small flags such as 0 or 1 pass
     * through unchanged.
     */
    public void setIsNew(int isNew){
        coupon.setIsNew((short)isNew);
    }
    public long getId(){
        return coupon.getId();
    }
    public void setId(long i){
        coupon.setId(i);
    }
    public CouponTxs.CouponTx getCoupon(){
        return coupon;
    }
}
