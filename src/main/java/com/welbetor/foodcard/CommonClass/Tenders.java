package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tenders {

    /**
     * enabled starts false, so a new tender is disabled until setEnabled(true) is called.
     */
    public static class Tender {
        // Member variables representing the Tender
        private String mTenderType;
        private String mTenderName;
        private boolean enabled = false;

        //constructor for Tender
        public Tender(String tenderType, String tenderName) {
            this.mTenderType = tenderType;
            this.mTenderName = tenderName;
        }

            // Getter method to retrieve the Tender's Type.
        public String getTenderType() {
            return this.mTenderType;
        }

            // Setter method to set the Tender's Type.
        public void setTenderType(String tenderType) {
            this.mTenderType = tenderType;
        }

        // Getter method to retrieve the Tender's Name.
        public String getTenderName() {
            return this.mTenderName;
        }

        // Setter method to set the Tender's Name.
        public void setTenderName(String tenderName) {
            this.mTenderName = tenderName;
        }

        // Getter method to retrieve the Tender is Enabled.
        public boolean isEnabled() {
            return this.enabled;
        }

        // Setter method to set the Tender is Enabled.
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    //region Tenders

    // An array of "Tender" items (use for listView adapter)
    public List<Tender> ITEMS = new ArrayList<Tender>();

    // A map of Tender items, by tenderType (use for get Tender by tenderType)
    public Map<String, Tender> ITEM_MAP = new HashMap<String, Tender>();

    /**
     * Add a tender to the list.
     * The order in which this method is called controls the order in which the tenders are presented
     */
    public void addItem(Tender item) {
        this.ITEMS.add(item);
        // The map key is taken when the tender is added. A later setTenderType does not re-key it,
        // so get(String) still finds it under the old type.
        this.ITEM_MAP.put(item.getTenderType(), item);
    }

    // Function to reset (clear member variables)
    public void clear() {
        this.ITEMS.clear();
        this.ITEM_MAP.clear();
    }

    // Tender: the number of Tenders
    public int size() { return this.ITEMS.size(); }

    // Function to get a Tender at a specific position
    public Tender get(int position) {
        return this.ITEMS.get(position);
    }

    // Function to get an Tender by tenderType
    public Tender get(String tenderType) {
        // Returns null for an unknown tender type.
        return this.ITEM_MAP.get(tenderType);
    }
    //endregion Tenders
}
