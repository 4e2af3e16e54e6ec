/*
 * Collects coupon schemes by position and by code, and sums over every coupon item in every
 * scheme. Each item's quantity comes from its receipt detail, so getTotalQty, getTotalPoint and
 * getTotalAmount reflect whatever receipt details are attached. clearQty detaches them all, which
 * brings every total to zero.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponSchemes {
    public List<CouponScheme> ITEMS = new ArrayList<CouponScheme>();

    /**
     * Schemes by code.
     */
    public Map<String, CouponScheme> ITEM_MAP = new HashMap<String, CouponScheme>();

    public void addItem(CouponScheme item) {
        ITEMS.add(item);
        // Keyed by the scheme's code at insertion time. A repeated code keeps two list entries but
        // only one map entry, so size() can be less than ITEMS.size().
        ITEM_MAP.put(item.getCode(), item);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }
    public void clearQty(){
        for(int s = 0; s < ITEMS.size(); s++){
            for(int c = 0; c < ITEMS.get(s).ITEMS.size(); c++){
                ITEMS.get(s).ITEMS.get(c).setRD(null);
            }
        }
    }
    /**
     * Adds up each item's whole-number quantity across all schemes, so quantities 2 and 3 in
     * different schemes give 5.
     */
    public int getTotalQty(){
        int total = 0;
        for(int s = 0; s < ITEMS.size(); s++){
            for(int c = 0; c < ITEMS.get(s).ITEMS.size(); c++){
                total += ITEMS.get(s).ITEMS.get(c).getQty();
            }
        }
        return total;
    }
    /**
     * The running total is a double, so fractions are kept. Qty 1 at 2.5 points adds 2.5, and a
     * second such item gives 5.
     */
    public double getTotalPoint(){
        double total = 0;
        for(int s = 0; s < ITEMS.size(); s++){
            for(int c = 0; c < ITEMS.get(s).ITEMS.size(); c++){
                total += ITEMS.get(s).ITEMS.get(c).getQty()*ITEMS.get(s).ITEMS.get(c).getPoint();
            }
        }
        return total;
    }
    /**
     * Kept as a double in the same way: amounts of 1.5 and 1.5 at qty 1 total 3.
     */
    public double getTotalAmount(){
        double total = 0;
        for(int s = 0; s < ITEMS.size(); s++){
            for(int c = 0; c < ITEMS.get(s).ITEMS.size(); c++){
                total += ITEMS.get(s).ITEMS.get(c).getQty()*ITEMS.get(s).ITEMS.get(c).getAmount();
            }
        }
        return total;
    }
    public int size(){
        return ITEM_MAP.size();
    }

    public CouponScheme get(int i){
        return ITEMS.get(i);
    }

    public CouponScheme get(String id){
        return ITEM_MAP.get(id);
    }
}
