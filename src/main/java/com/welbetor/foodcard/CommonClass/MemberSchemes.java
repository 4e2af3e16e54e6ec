/*
 * Holds member scheme types both in insertion order and indexed by code, and each type carries its
 * own collection of sub-schemes. addItem and clear update ITEMS and ITEM_MAP together, so position
 * lookups and code lookups stay in step. get(int) reads the list and get(String) reads the map.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSchemes {
    public List<MemberScheme> ITEMS = new ArrayList<MemberScheme>();
    /**
     * Keyed by getCode() at the moment of insertion. A later setCode on an item does not re-key
     * it, so get(String) still finds it only under the old code.
     */
    public Map<String, MemberScheme> ITEM_MAP = new HashMap<String, MemberScheme>();

    public void addItem(MemberScheme item) {
        ITEMS.add(item);
        // A repeated code replaces the map entry while the list keeps both items, so adding codes
        // A, B, A gives ITEMS a length of 3 and size() a value of 2.
        ITEM_MAP.put(item.getCode(), item);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Counts distinct codes, not list entries. When codes repeat, looping get(int) from 0 to
     * size()-1 does not reach the last list entries.
     */
    public int size() {
        return ITEM_MAP.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside ITEMS, including any position on an
     * empty collection.
     */
    public MemberScheme get(int position) {
        return ITEMS.get(position);
    }

    /**
     * Returns null when no item was added under that code.
     */
    public MemberScheme get(String code) {
        return ITEM_MAP.get(code);
    }

    public static class MemberScheme {
        private String typecode;
        private String typeName;
        private String tc;
        private String promotion = "";
        private String imageURL = "";
        private String imageURL_s = "";
        /**
         * Each type starts with its own empty sub-scheme collection. setSchemes replaces that
         * whole instance rather than merging into it.
         */
        private MemberSubSchemes schemes = new MemberSubSchemes();

        public MemberScheme(String code, String typeName, String tc, String promotion, String imageURL, String imageURL_s) {
            this.typecode = code;
            this.typeName = typeName;
            this.tc = tc;
            this.promotion = promotion;
            this.imageURL = imageURL;
            this.imageURL_s = imageURL_s;
        }

        public String getCode() {
            return typecode;
        }

        public void setCode(String code) {
            this.typecode = code;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTC() {
            return tc;
        }

        public void setTC(String tc) {
            this.tc = tc;
        }

        public String getPromotion() {
            return promotion;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getSmallImageURL() {
            return imageURL_s;
        }

        public void setSmallImageURL(String imageURL_s) {
            this.imageURL_s = imageURL_s;
        }

        public MemberSubSchemes getSchemes() {
            return schemes;
        }

        public void setSchemes(MemberSubSchemes schemes) {
            this.schemes = schemes;
        }
    }
}
