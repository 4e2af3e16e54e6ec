package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps attributes in insertion order for list display and also indexed by code. Add items only
 * through addItem so both collections stay filled together.
 */
public class TableAttributes {

    public static class TableAttribute {
        // Member variables representing the table attribute
        private String mCode;
        private String mName;
        private int mGroupNum;
        private boolean mIsDefault;
        private boolean mIsSelected;

        public TableAttribute(String code, String name, int groupNum, boolean isDefault) { // constructor for TableAttribute
            this.mCode = code;
            this.mName = name;
            this.mGroupNum = groupNum;
            this.mIsDefault = isDefault;
            // Only the starting state is linked: a later setIsDefault does not change mIsSelected.
            this.mIsSelected = isDefault;   // In the beginning, the selected element is the default element
        }

        public String getCode() { // Getter method to retrieve the attribute's code.
            return this.mCode;
        }

        public void setCode(String code) { // Setter method to set the attribute's code.
            this.mCode = code;
        }

        public String getName() { // Getter method to retrieve the attribute's name.
            return this.mName;
        }

        public void setName(String name) { // Setter method to set the attribute's name.
            this.mName = name;
        }

        public int getGroupNum() { // Getter method to retrieve the attribute's group number.
            return this.mGroupNum;
        }

        public void setGroupNum(int groupNum) { // Setter method to set the attribute's group number.
            this.mGroupNum = groupNum;
        }

        public boolean isDefault() { // Getter method to retrieve whether the attribute is the default.
            return this.mIsDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.mIsDefault = isDefault;
        }

        public boolean isSelected() { // Getter method to retrieve whether the attribute is selected.
            return this.mIsSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.mIsSelected = isSelected;
        }
    }

    //region Attributes

    // An array of "Attribute" items (use for listView adapter)
    public List<TableAttribute> ITEMS = new ArrayList<TableAttribute>();

    // A map of Attribute items, by code (use for get attribute by code)
    public Map<String, TableAttribute> ITEM_MAP = new HashMap<String, TableAttribute>();

    /**
     * Add a table attribute to the list.
     * The order in which this method is called controls the order in which the attributes are presented
     */
    public void addItem(TableAttribute item) {
        ITEMS.add(item);
        // If a code is added twice, the map keeps only the later item but ITEMS keeps both, so a
        // lookup by code and a lookup by position can return different objects.
        ITEM_MAP.put(item.getCode(), item);
    }

    // Function to reset (clear member variables)
    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    // Attribute: the number of attributes
    public int size() {
        // Counts distinct codes, so with duplicate codes it is smaller than the number of rows in
        // ITEMS.
        return ITEM_MAP.size();
    }

    // Function to get an Attribute at a specific position
    public TableAttribute get(int position) {
        // Throws IndexOutOfBoundsException unless position is in 0..ITEMS.size()-1.
        return ITEMS.get(position);
    }

    // Function to get an Attribute by code
    public TableAttribute get(String code) {
        // Returns null for an unknown code.
        return ITEM_MAP.get(code);
    }
    //endregion Attributes
}
