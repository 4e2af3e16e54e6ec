/*
 * Holds translation entries in two collections kept side by side: a list in insertion order for
 * positional access and a map keyed by ID for lookup. append is the update-or-insert path: an
 * existing ID has its three texts overwritten in place, and a new ID is added to both collections.
 * Each Language holds three texts, chosen by getLanguage through a slot number given as a string.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Languages {
    public List<Language> ITEMS = new ArrayList<Language>();

    public Map<String, Language> ITEM_MAP = new HashMap<String, Language>();

    /**
     * An ID that is already present gets a second list entry but replaces its map entry, so ITEMS
     * and size() then disagree; append avoids this by checking first.
     */
    public void addItem(Language item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.getID(), item);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Counts distinct IDs in the map, not entries in the list.
     */
    public int size() {
        return ITEM_MAP.size();
    }

    public void append(String strID, String strLanguage1, String strLanguage2, String strLanguage3) {
        Language Item = get(strID);
        if (Item != null) {
            Item.setLanguage1(strLanguage1);
            Item.setLanguage2(strLanguage2);
            Item.setLanguage3(strLanguage3);
        } else {
            Item = new Language(strID, strLanguage1, strLanguage2, strLanguage3);
            addItem(Item);
        }
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size() - 1, while the ID form below returns
     * null for an unknown ID.
     */
    public Language get(int position) {
        return ITEMS.get(position);
    }

    public Language get(String strID) {
        return ITEM_MAP.get(strID);
    }

    public static class Language {
        private String strID;
        private String strLanguage1;
        private String strLanguage2;
        private String strLanguage3;

        public Language() {

        }

        public Language(String strID, String strLanguage1, String strLanguage2, String strLanguage3) {
            this.strID = strID;
            this.strLanguage1 = strLanguage1;
            this.strLanguage2 = strLanguage2;
            this.strLanguage3 = strLanguage3;
        }

        public String getID() {
            return strID;
        }

        public void setID(String strID) {
            this.strID = strID;
        }

        public String getLanguage1() {
            return strLanguage1;
        }

        public void setLanguage1(String strLanguage1) {
            this.strLanguage1 = strLanguage1;
        }

        public String getLanguage2() {
            return strLanguage2;
        }

        public void setLanguage2(String strLanguage2) {
            this.strLanguage2 = strLanguage2;
        }

        public String getLanguage3() {
            return strLanguage3;
        }

        public void setLanguage3(String strLanguage3) {
            this.strLanguage3 = strLanguage3;
        }

        /**
         * Example: "2" gives the second text, and any other value, such as "4", falls back to the
         * first; a null argument throws NullPointerException because a switch on a String calls
         * hashCode.
         */
        public String getLanguage(String strLanguageNum) {
            String strLanguage;
            switch (strLanguageNum){
                case "1":
                    strLanguage = strLanguage1;
                    break;
                case "2":
                    strLanguage = strLanguage2;
                    break;
                case "3":
                    strLanguage = strLanguage3;
                    break;
                default:
                    strLanguage = strLanguage1;
                    break;
            }
            return  strLanguage;
        }
    }
}
