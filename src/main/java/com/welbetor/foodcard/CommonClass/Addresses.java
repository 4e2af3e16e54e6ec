/*
 * Holds addresses both in the order they were added and in a map keyed by their id field, and
 * Address is a plain mutable record of district, street, building and flat parts. addItem writes
 * to both collections, get(int) reads the list, get(String) reads the map, and clear() empties
 * both so they stay in step.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Addresses {
    public List<Address> ITEMS = new ArrayList<Address>();

    /**
     * Items by ID.
     */
    public Map<String, Address> ITEM_MAP = new HashMap<String, Address>();

    public void addItem(Address item) {
        ITEMS.add(item);
        // The key is the id at the moment of insertion, so changing an Address's id later leaves
        // it filed under the old key.
        ITEM_MAP.put(item.id, item);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    public int size(){
        return ITEM_MAP.size();
    }

    public Address get(int i){
        return ITEMS.get(i);
    }

    public Address get(String id){
        return ITEM_MAP.get(id);
    }

    public static class Address {
        public int index;
        public String id;
        public String district;
        public String districtcode;
        public String streetRoad;
        public String streetRoadNo;
        public String estate;
        public String building;
        public String block;
        public String floor;
        public String flatRoom;
        public String isDefault;


        /**
         * Every string starts as an empty string rather than null, so reads need no null check,
         * and index starts at 1.
         */
        public Address() {
            index = 1;
            id = "";
            district = "";
            districtcode = "";
            streetRoad = "";
            streetRoadNo = "";
            estate = "";
            building = "";
            block = "";
            floor = "";
            flatRoom = "";
            isDefault = "";
        }

        public Address(int index, String id, String district, String districtcode, String streetRoad, String streetRoadNo,
                       String estate, String building, String block, String floor, String flatRoom, String isDefault) {
            this.index = index;
            this.id = id;
            this.district = district;
            this.districtcode = districtcode;
            this.streetRoad = streetRoad;
            this.streetRoadNo = streetRoadNo;
            this.estate = estate;
            this.building = building;
            this.block = block;
            this.floor = floor;
            this.flatRoom = flatRoom;
            this.isDefault = isDefault;
        }

        /**
         * Returns only the id, so anything that shows an Address as text shows its id.
         */
        @Override
        public String toString() {
            return id;
        }
    }
}
