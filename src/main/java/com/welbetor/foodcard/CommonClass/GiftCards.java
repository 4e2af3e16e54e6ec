/*
 * Keeps a collection of gift cards twice: in a list that preserves insertion order for position
 * lookups, and in a map keyed by card code for code lookups. addItem and addAll write to both, and
 * clear empties both, so the two stay in step only while changes go through these methods. With
 * duplicate codes the list keeps every card while the map keeps the last one added, so size can
 * exceed the number of distinct codes. The nested GiftCard holds one card's balance, images,
 * flags, transactions and add-value data.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCards {

    /**
     * Insertion order; size and get(int) read only this list.
     */
    public List<GiftCard> ITEMS = new ArrayList<>();

    /**
     * Keyed by GiftCard.getCode(); a later card with the same code replaces the earlier entry.
     */
    public Map<String, GiftCard> ITEM_MAP = new HashMap<>();

    public void addItem(GiftCard item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.getCode(), item);
    }

    public void clear()
    {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Appends every card from the other collection's list, updating the map the same way addItem
     * does.
     */
    public void addAll(GiftCards items){

        for (GiftCard item: items.ITEMS) {
            this.ITEMS.add(item);
            this.ITEM_MAP.put(item.getCode(), item);
        }
    }

    public int size(){
        return this.ITEMS.size();
    }

    /**
     * Follows ArrayList rules, so an index outside 0 to size()-1 throws IndexOutOfBoundsException.
     */
    public GiftCard get(int index){
        return this.ITEMS.get(index);
    }

    /**
     * Returns null when no card with that code has been added.
     */
    public GiftCard get(String code){
        return this.ITEM_MAP.get(code);
    }

    public static class GiftCard {
        private String code;

        private String name;
        private double amount;
        private double maxAmount;
        private String imageURL;
        private String imageURL_s;
        private boolean bDefault;
        private boolean addValue;
        private boolean transfer;
        private boolean amtTransfer;
        private Transactions txs;
        private String expiryDate;
        private AddValues mAddValues;
        private int status;
        private int type;
        private String verifyCode;

        /**
         * Leaves txs and mAddValues null; only the full constructor creates them.
         */
        public GiftCard(){
            this.code = "";
            this.name = "";
            this.amount = 0;
            this.maxAmount = 0;
            this.imageURL = "";
            this.imageURL_s = "";
            this.bDefault = false;
            this.addValue = false;
            this.transfer = false;
            this.amtTransfer = false;
            this.expiryDate = "";
            this.status = 0;
            this.type = 0;
            this.verifyCode = "";
        }

        /**
         * Builds a card that carries only a code and verify code, with every other field at its
         * empty or zero value.
         */
        public GiftCard(String code, String verifyCode){
            this.code = code;
            this.name = "";
            this.amount = 0;
            this.maxAmount = 0;
            this.imageURL = "";
            this.imageURL_s = "";
            this.bDefault = false;
            this.addValue = false;
            this.transfer = false;
            this.amtTransfer = false;
            this.expiryDate = "";
            this.status = 0;
            this.type = 0;
            this.verifyCode = verifyCode;
        }

        /**
         * Sets type to 0 and creates fresh Transactions and AddValues objects, so cards built here
         * always have non-null getTxs and getAddValues.
         */
        public GiftCard(String code, String name, double amount, double maxAmount, String imageURL, String imageURL_s,
                        boolean bDefault, boolean addValue, boolean transfer, boolean amtTransfer, String expiryDate, int status) {
            this.type = 0;
            this.verifyCode = "";
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.maxAmount = maxAmount;
            this.imageURL = imageURL;
            this.imageURL_s = imageURL_s;
            this.bDefault = bDefault;
            this.addValue = addValue;
            this.transfer = transfer;
            this.amtTransfer = amtTransfer;
            this.expiryDate = expiryDate;
            this.txs = new Transactions();
            this.status = status;
            mAddValues = new AddValues();
        }

        public String getCode(){
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name){
            this.name = name;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount){
            this.amount = amount;
        }

        public double getMaxAmount() {
            return maxAmount;
        }

        public String getImageURL() {
            return imageURL;
        }

        public String getImageURL_s() {
            return imageURL_s;
        }

        public boolean isDefault() {
            return bDefault;
        }

        public void setDefault(boolean one){
            this.bDefault = one;
        }

        public String getVerifyCode(){
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode){
            this.verifyCode = verifyCode;
        }

        public int getType(){
            return type;
        }

        public void setType(int type){
            this.type = type;
        }

        public Transactions getTxs(){
            return txs;
        }

        public boolean isAddValue() {
            return addValue;
        }

        public boolean isTransfer() {
            return transfer;
        }

        public boolean isAmtTransfer(){
            return amtTransfer;
        }

        public String getExpiryDate(){
            return expiryDate;
        }

        public int getStatus(){ return status;}

        public AddValues getAddValues(){
            return mAddValues;
        }

        @Override
        public String toString() {
            // For example, name "Lunch" with code "ABCD1234" gives "Lunch (1234)", while a code of
            // three characters or fewer gives just "Lunch".
            if(this.code.length() < 4)
                return this.name;
            // name followed by the last four characters of the code
            return this.name + " (" + this.code.substring(this.code.length()- 4) + ")";
        }
    }
}
