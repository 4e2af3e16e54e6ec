package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps queue meal periods in insertion order and by periodId. A repeated periodId replaces the
 * earlier map entry, but both stay in ITEMS, so size() counts distinct ids only.
 */
public class QueuePeriods {

    public List<QueuePeriod> ITEMS = new ArrayList<QueuePeriod>();
    public Map<String, QueuePeriod> ITEM_MAP = new HashMap<String, QueuePeriod>();

    public void addItem(QueuePeriod queuePeriod) {
        ITEMS.add(queuePeriod);
        ITEM_MAP.put(queuePeriod.periodId, queuePeriod);
    }

    public int size() {
        return ITEM_MAP.size();
    }

    public QueuePeriod get(int position) {
        return ITEMS.get(position);
    }

    /**
     * Returns null when no period has that id.
     */
    public QueuePeriod get(String id) {
        return ITEM_MAP.get(id);
    }

    public static class QueuePeriod {
        private String periodId;
        private String periodName;
        private String startTime;
        private String endTime;

        /**
         * Empty strings rather than null, as QueueGroup does.
         */
        public QueuePeriod() {
            this.periodId = "";
            this.periodName = "";
            this.startTime = "";
            this.endTime = "";
        }

        public QueuePeriod(String periodId, String periodName, String startTime, String endTime) {
            this.periodId = periodId;
            this.periodName = periodName;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
