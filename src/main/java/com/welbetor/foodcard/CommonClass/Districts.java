package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps districts in insertion order and by code. A repeated code replaces the earlier map entry,
 * but both stay in ITEMS, so size() counts distinct codes only.
 */
public class Districts {

    public List<District> ITEMS = new ArrayList<District>();
    public Map<String, District> ITEM_MAP = new HashMap<String, District>();

    public void addItem(District district) {
        ITEMS.add(district);
        ITEM_MAP.put(district.code, district);
    }

    public int size() {
        return ITEM_MAP.size();
    }

    public District get(int position) {
        return ITEMS.get(position);
    }

    /**
     * Returns null when no district has that code.
     */
    public District get(String code) {
        return ITEM_MAP.get(code);
    }

    public static class District {
        private String code;
        private String name;

        /**
         * Empty strings rather than null, so an unpicked district reads as code "".
         */
        public District() {
            this.code = "";
            this.name = "";
        }

        public District(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
