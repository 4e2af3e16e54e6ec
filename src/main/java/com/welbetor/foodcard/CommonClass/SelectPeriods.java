/*
 * Holds selectable periods both in add order and in a map keyed by period date; each period
 * carries its own list of selectable time strings.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPeriods {

    public List<SelectPeriod> ITEMS = new ArrayList<SelectPeriod>();

    public Map<String, SelectPeriod> ITEM_MAP = new HashMap<String, SelectPeriod>();

    /**
     * A later period with the same date replaces the earlier one in the map, but both stay in the
     * list.
     */
    public void addItem(SelectPeriod item) {
        ITEMS.add(item);
        ITEM_MAP.put(item.periodDate, item);
    }

    public void clear()
    {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Counts distinct dates in the map, which equals the list length only when no two added
     * periods share a date, while get(int) indexes the list.
     */
    public int size()
    {
        return ITEM_MAP.size();
    }

    public SelectPeriod get(int index)
    {
        return ITEMS.get(index);
    }

    public SelectPeriod get(String id)
    {
        return ITEM_MAP.get(id);
    }

    public static class SelectPeriod {

        private String periodDate = "";
        private ArrayList<String> selectTimes = new ArrayList<>();


        public SelectPeriod(){}

        public SelectPeriod(String perioddDate) {
            this.periodDate = perioddDate;
        }


        public String getPeriodDate() {
            return periodDate;
        }

        public void setPeriodDate(String periodDate) {
            this.periodDate = periodDate;
        }

        public ArrayList<String> getSelectTimes() {
            return selectTimes;
        }

        public void setSelectTimes(ArrayList<String> selectTimes) {
            this.selectTimes = selectTimes;
        }

    }
}
