package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableTimes {

    /**
     * One bookable time slot. Its id is the date and time joined by "_", so date "A" and time "B"
     * give id "A_B".
     */
    public static class TableTime {
        // Properties to represent the table block
        private String id = "";
        private String date = "";
        private String time = "";
        private int available = 0;
        private double amount = 0;
        /**
         * The two-argument constructor keeps these defaults: amount and available are 0, and the
         * guest range is 1..1.
         */
        private int minGuests = 1;
        private int maxGuests = 1;

        // Constructor for TableBlock objects
        public TableTime(String date, String time) {
            // No setters exist, so the id always matches the date and time it was built from.
            this.id = date + "_" + time;
            this.date = date;
            this.time = time;
        }

        public TableTime(String date, String time, double amount, int available, int minGuests, int maxGuests) {
            this.id = date + "_" + time;
            this.date = date;
            this.time = time;
            this.available = available;
            this.amount = amount;
            this.minGuests = minGuests;
            this.maxGuests = maxGuests;
        }

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public double getAmount() {
            return amount;
        }

        public int getAvailable() {
            return available;
        }

        public int getMinGuests() {
            return minGuests;
        }

        public int getMaxGuests() {
            return maxGuests;
        }
    }

    //region TableBlocks
    // An array of "TableBlock" items (use for listView adapter)
    public List<TableTime> ITEMS = new ArrayList<TableTime>();

    // A map of TableBlock items, by id (use for get TableBlock by id)
    public Map<String, TableTime> ITEM_MAP = new HashMap<String, TableTime>();

    /**
     * Add a TableBlock to the list.
     * The order in which this method is called controls the order in which the TableBlocks are presented
     */
    public void addItem(TableTime item) {
        this.ITEMS.add(item);
        // A repeated id replaces the earlier slot in the map only. ITEMS keeps both entries.
        this.ITEM_MAP.put(item.getId(), item);
    }

    // Function to reset (clear list array and map)
    public void clear() {
        this.ITEMS.clear();
        this.ITEM_MAP.clear();
    }

    // TableBlocks: the number of TableBlocks
    public int size() { return ITEMS.size(); }

    // Function to get an TableBlock at a specific position
    public TableTime get(int position) {
        return this.ITEMS.get(position);
    }

    // Function to get an TableBlock by id
    public TableTime get(String id) {
        // Returns null for an unknown id.
        return this.ITEM_MAP.get(id);
    }
    //endregion TableBlocks
}
