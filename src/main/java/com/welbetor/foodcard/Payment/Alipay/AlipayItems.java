/*
 * Wraps a growable list of order lines: addItem appends, get reads by index and size counts.
 * Nothing is de-duplicated, so a line added twice is sent twice.
 */
package com.welbetor.foodcard.Payment.Alipay;

import java.util.ArrayList;
import java.util.List;

/**
 * The order lines of an Alipay payment, in the order they are added; AlipayApp sends them as the
 * transaction's "items".
 */
public class AlipayItems {
    /**
     * Public, so callers can also change the list directly without going through addItem.
     */
    public List<AlipayItem> ITEMS = new ArrayList<AlipayItem>();

    public void addItem(AlipayItem item) {
        ITEMS.add(item);
    }

    public AlipayItem get(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size()-1.
        return ITEMS.get(position);
    }

    public int size() {
        return ITEMS.size();
    }

    /**
     * Unchangeable once built: all four fields are final and there are no setters.
     */
    public static class AlipayItem {
        private final String itemCode;
        private final String itemDesc;
        private final int qty;
        private final double price;

        public AlipayItem(String itemCode, String itemDesc, int qty, double price) {
            this.itemCode = itemCode;
            this.itemDesc = itemDesc;
            this.qty = qty;
            this.price = price;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public int getQty() {
            return qty;
        }

        public double getPrice() {
            return price;
        }
    }
}
