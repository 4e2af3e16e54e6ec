/*
 * Collects orders in insertion order and by receipt code. addItem and addAll update ITEMS and
 * ITEM_MAP together, and an Order can later carry its ReceiptHeader through setTx.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Orders {
	public List<Order> ITEMS = new ArrayList<Order>();
	public Map<String, Order> ITEM_MAP = new HashMap<String, Order>();

	public void addItem(Order item) {
		ITEMS.add(item);
		ITEM_MAP.put(item.getReceiptCode(), item);
	}

    /**
     * Appends the other collection's list and merges its map. Orders that share a receipt code
     * keep both list entries, but the map holds the one from the argument.
     */
    public void addAll(Orders items) {
        ITEMS.addAll(items.ITEMS);
        ITEM_MAP.putAll(items.ITEM_MAP);
    }

	public void clear() {
		ITEMS.clear();
		ITEM_MAP.clear();
	}

	public int size() {
		// Counts distinct receipt codes, so the result can be less than ITEMS.size() after
		// duplicates.
		return ITEM_MAP.size();
	}

	public Order get(int position) {
		return ITEMS.get(position);
	}

	public Order get(String code) {
		return ITEM_MAP.get(code);
	}

	public static class Order {
		private final String receiptCode, txDate, outletCode, outletName;
		private double amount;
		private int pickupType, status;
		private ReceiptHeader oTx;

        /**
         * With this constructor, amount is 0.0, pickupType and status are 0, and getTx returns
         * null until setTx is called.
         */
        public Order(String receiptCode, String txDate, String outletCode,
                     String outletName) {

            this.receiptCode = receiptCode;
            this.txDate = txDate;
            this.outletCode = outletCode;
            this.outletName = outletName;
        }

		public Order(String receiptCode, String txDate, String outletCode,
				String outletName, double amt, int pickuptype, int status) {

			this.receiptCode = receiptCode;
			this.txDate = txDate;
			this.outletCode = outletCode;
			this.outletName = outletName;
			this.amount = amt;
			this.pickupType = pickuptype;
			this.status = status;
		}

		public String getOutletCode() {return outletCode;}
		public String getOutletName() { return outletName;}
		public String getReceiptCode() {return receiptCode;}
		public String getTxDate(){return txDate;}
		public double getAmount(){ return amount; }
		public int getPickupType(){ return pickupType;}
		public int getStatus(){ return status;}

		public ReceiptHeader getTx(){ return oTx;}
		public void setTx(ReceiptHeader tx){ oTx = tx;}

		/**
		 * Returns the receipt code, so string conversion shows the receipt identifier.
		 */
		@Override
		public String toString() {
			return this.receiptCode;
		}
	}
}
