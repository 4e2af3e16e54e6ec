/*
 * Keeps immutable code, name, amount and bonus records in two forms: a list in the order they were
 * added and a map keyed by code. Callers can walk the records by position or look one up by its
 * code.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddValues {
    public List<AddValue> ITEMS = new ArrayList<AddValue>();

    /**
     * Items by code.
     */
    public Map<String, AddValue> ITEM_MAP = new HashMap<String, AddValue>();

    /**
     * Both collections must change together. A repeated code adds a second list entry but replaces
     * the map entry, so size() counts distinct codes and can be less than ITEMS.size().
     */
    public void addItem(AddValue item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.getCode(), item);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    public int size(){
        return ITEM_MAP.size();
    }

    public AddValue get(int i){
        return ITEMS.get(i);
    }

    public AddValue get(String id){
        return ITEM_MAP.get(id);
    }

    public static class AddValue {
        private final String code;
        private final String name;
        private final double amount;
        private final double bonus;

        public AddValue(String code, String name, double amount, double bonus) {
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.bonus = bonus;
        }

        public String getCode() {
            return this.code;
        }
        public String getName() {
            return this.name;
        }
        public double getAmount() {
            return this.amount;
        }
        public double getBonus() {
            return this.bonus;
        }
    }
}
