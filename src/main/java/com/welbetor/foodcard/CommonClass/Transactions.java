package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Transactions {

    /**
     * The two constructors fill different fields. The first sets action and leaves type and both
     * points at 0. The second sets points and type and leaves action at 0.
     */
    public static class Transaction {
        // Member variables representing the transaction info
        public final String outletCode;
        public final String outletName;
        public final String details;
        public double netAmount = 0;
        public String txDate = "";
        public String closeTime = "";
        /**
         * Final, because it is the key used by Transactions.ITEM_MAP.
         */
        public final String id;
        public int action = 0;
        private String foodCardCode = "";
        public String receiptCode = "";
        public int type;
        public double issuedPoint = 0;
        public double redeemPoint = 0;

        public double openBalance = 0;
        public double closeBalance = 0;

        public Transaction(String id, String outletCode, String outletName, String details, double netAmount, String txDate, String closeTime, String receiptCode, int action) { // constructor for Transaction
            this.id = id;
            this.outletCode = outletCode;
            this.outletName = outletName;
            this.details = details;
            this.netAmount = netAmount;
            this.txDate = txDate;
            this.closeTime = closeTime;
            this.receiptCode = receiptCode;
            this.action = action;
        }

        public Transaction(String id, String receiptCode, String txDate, String closeTime, String outletCode, String outletName, String details, double issuedPoint, double redeemPoint, double netAmount, int type) { // constructor for Transaction
            this.id = id;
            this.receiptCode = receiptCode;
            this.txDate = txDate;
            this.closeTime = closeTime;
            this.outletCode = outletCode;
            this.outletName = outletName;
            this.details = details;
            this.issuedPoint = issuedPoint;
            this.redeemPoint = redeemPoint;
            this.netAmount = netAmount;
            // Both balances start at 0. Nothing in this class computes them.
            this.openBalance = 0;
            this.closeBalance = 0;
            this.type = type;
        }

        public String getFoodCardCode() { // Getter method to retrieve the FoodCard Code.
            return this.foodCardCode;
        }

        public void setFoodCardCode(String foodCardCode) { // Setter method to set the FoodCard Code.
            this.foodCardCode = foodCardCode;
        }

        @Override
        public String toString() {
                // Returns only the id, so anything that prints or lists a Transaction through
                // toString shows its id.
                return this.id;
            }
    }

    //region Transactions

    // An array of "Transaction" items (use for listView adapter)
    public List<Transaction> ITEMS = new ArrayList<Transaction>();

    // A map of Transaction items, by id (use for get Transaction by id)
    public Map<String, Transaction> ITEM_MAP = new HashMap<String, Transaction>();

    /**
     * Add a transaction to the list.
     * The order in which this method is called controls the order in which the transactions are presented
     */
    public void addItem(Transaction item) {
        this.ITEMS.add(item);
        // A repeated id replaces the earlier transaction in the map but not in ITEMS.
        this.ITEM_MAP.put(item.id, item);
    }

    // Function to reset (clear member variables)
    public void clear() {
        this.ITEMS.clear();
        this.ITEM_MAP.clear();
    }

    // Transaction: the number of Transactions
    public int size() { return this.ITEM_MAP.size(); }

    // Function to get a Transaction at a specific position
    public Transaction get(int position) {
        return this.ITEMS.get(position);
    }

    // Function to get a Transaction by id
    public Transaction get(String id) {
        return this.ITEM_MAP.get(id);
    }
    //endregion Transactions
}
