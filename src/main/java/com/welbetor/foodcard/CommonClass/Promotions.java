/*
 * Keeps promotions in insertion order with a parallel map keyed by promotion code, plus the nested
 * Promotion record holding text, images, an outlet list string and a flag. addItem writes to both
 * structures, get(int) and size() read the list, and get(String) reads the map.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Promotions {

    public List<Promotion> ITEMS = new ArrayList<Promotion>();
    public Map<String, Promotion> ITEM_MAP = new HashMap<String, Promotion>();

    public void addItem(Promotion promotion) {
        ITEMS.add(promotion);
        // Keyed by code as given; a repeated code replaces the map entry while the list keeps
        // both, so size() counts both. A null code is stored under the null key.
        ITEM_MAP.put(promotion.code, promotion);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    public int size() {
        return ITEMS.size();
    }

    public Promotion get(int position) {
        return ITEMS.get(position);
    }

    public Promotion get(String code) {
        return ITEM_MAP.get(code);
    }

    public static class Promotion {
        private String code;
        private String name;
        private String desc;
        /**
         * Only fccode has a default; it is not a constructor parameter and changes only through
         * setFCcode.
         */
        private String fccode = "";
        private String imageURL;
        private String imageURL_s;
        private boolean useTMS;;
        private String outlets;


        /**
         * Leaves every field except fccode null.
         */
        public Promotion() {

        }

        public Promotion(String code, String name, String desc, String imageURL, String imageURL_s, boolean useTMS,
                         String outlets) {
            this.code = code;
            this.name = name;
            this.desc = desc;
            this.imageURL = imageURL;
            this.imageURL_s = imageURL_s;
            this.useTMS = useTMS;
            this.outlets = outlets;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /* Rewrites the internal image host to the external one and keeps the result */
        public String getImageURL() {
            // Because the replaced value is written back, the host prefix is gone after the first
            // call, and later calls return the same string; a null imageURL, as after the no-arg
            // constructor, throws NullPointerException.
            return this.imageURL = this.imageURL.replace("http://203.0.113.10:10080", "https://www.media-host.example");
        }

        public void setImageID(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getSmallImageURL() {
            return imageURL_s;
        }

        public void setSmallImageID(String imageURL_s) {
            this.imageURL_s = imageURL_s;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isUseTMS() {
            return this.useTMS;
        }

        public String getOutlets() {
            return this.outlets;
        }

        public String getFCcode() {
            return this.fccode;
        }
        public void setFCcode(String fccode) {
            this.fccode = fccode;
        }

        @Override
        public String toString() {
            return this.code;
        }

    }
}
