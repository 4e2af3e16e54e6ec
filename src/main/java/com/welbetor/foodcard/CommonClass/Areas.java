/*
 * Groups areas by insertion order and by code, and each nested Area owns an Outlets collection, so
 * an outlet can be traced back to the area that holds it. getArray turns the list into display
 * names, and findbyOutletCode searches the areas in order for an outlet code.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Areas {
    public List<Area> ITEMS = new ArrayList<Area>();

    /**
     * Items by code.
     */
    public Map<String, Area> ITEM_MAP = new HashMap<String, Area>();

    public void addItem(Area item) {
        ITEMS.add(item);
        // String.valueOf turns a null code into the key "null", so such an area is found with
        // get("null").
        ITEM_MAP.put(String.valueOf(item.getCode()), item);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    public int size(){
        return ITEM_MAP.size();
    }

    public Area get(int i){
        return ITEMS.get(i);
    }

    public Area get(String id){
        return ITEM_MAP.get(id);
    }

    /**
     * Each entry is the area's name through toString, so index i of the array matches get(i), and
     * an area with no name gives a null entry.
     */
    public String[] getArray(){
        String[] a = new String[ITEMS.size()];
        for(int i = 0; i < ITEMS.size(); i++){
            a[i] = this.get(i).toString();
        }
        return a;
    }
    /**
     * Returns the first area in list order whose outlets give a non-null match for the code, or
     * null if no area matches.
     */
    public Area findbyOutletCode(String code){
        for(int i=0; i < ITEMS.size(); i++){
            if(this.get(i).getOutlet(code) != null){
                return this.get(i);
            }
        }
        return null;
    }

    public static class Area {
        private String mCode;
        private String mName;
        private String mName1;
        private String mName2;
        private String mName3;
        /**
         * Starts as an empty Outlets, so getOutlet works before setOutlets is ever called.
         */
        private Outlets mOutlet = new Outlets();

        public Area(String code, String name) {
            this.mCode = code;
            this.mName = name;
        }

        public String getCode(){
            return mCode;
        }
        public void  setCode(String code){
            this.mCode = code;
        }

        public String getName(){
            return mName;
        }
        public void  setName(String name){
            this.mName = name;
        }

        public String getName1(){
            return mName1;
        }
        public void  setName1(String name){
            this.mName1 = name;
        }

        public String getName2(){
            return mName2;
        }
        public void  setName2(String name){
            this.mName2 = name;
        }

        public String getName3(){
            return mName3;
        }
        public void  setName3(String name){
            this.mName3 = name;
        }

        public Outlets getOutlets(){
            return mOutlet;
        }
        public void setOutlets(Outlets outlets){
            this.mOutlet = outlets;
        }
        public Outlets.Outlet getOutlet(String code){
            return mOutlet.get(code);
        }
        @Override
        public String toString() {
            return mName;
        }
    }
}
