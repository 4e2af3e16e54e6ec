/*
 * Holds queue records in two parallel structures: an insertion-ordered list for positional access
 * and a map keyed by queue id for lookup. addItem and clear each update both, so editing ITEMS or
 * ITEM_MAP directly lets them drift apart. Queue is the mutable record; its text getters turn an
 * empty string into "-".
 */
package com.welbetor.foodcard.CommonClass;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Queues {
    /**
     * Keeps every added queue, including ones whose id repeats, so it can hold more entries than
     * ITEM_MAP.
     */
    public List<Queue> ITEMS = new ArrayList<Queue>();
    /**
     * Keyed by the queueId read when the queue is added; a later setQueueId on that record leaves
     * the old key in place.
     */
    public Map<String, Queue> ITEM_MAP = new HashMap<String, Queue>();

    /**
     * Reads the nested class's private field directly, which Java allows from the enclosing class.
     * Adding two queues with id "A" leaves 2 entries in ITEMS and 1 in ITEM_MAP, because the
     * second one replaces the first in the map.
     */
    public void addItem(Queue Queue) {
        ITEMS.add(Queue);
        ITEM_MAP.put(Queue.queueId, Queue);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    /**
     * Counts distinct ids, not list entries, so after duplicate ids a loop over get(int) up to
     * size() misses the last list entries.
     */
    public int size() {
        return this.ITEM_MAP.size();
    }

    /**
     * Position in insertion order; throws IndexOutOfBoundsException outside 0 to ITEMS.size()-1.
     */
    public Queue get(int index) {
        return this.ITEMS.get(index);
    }

    /**
     * Returns null when no queue has this id.
     */
    public Queue get(String key) {
        return this.ITEM_MAP.get(key);
    }

    public static class Queue {
        private String queueId;
        private String queueName = "";
        private String queuePrefix = "";
        private int minGuest = 1;
        private int maxGuest = 1;
        private int foreColor = Color.WHITE;
        /**
         * lastCalled and nextIssue default to -1; their text fields are set separately and never
         * derived from these numbers.
         */
        private int lastCalled = -1;
        private String lastCalledText = "";
        private String lastCalledAt = "";
        private int nextIssue = -1;
        private String nextIssueText = "";
        private String periodId = "";
        private String groupId = "";

        public Queue(String queueId) {
            this.queueId = queueId;
        }

        /**
         * periodId and groupId are not parameters and keep their empty-string defaults.
         */
        public Queue(String queueId, String queueName, String queuePrefix, int minGuest, int maxGuest, int foreColor,
                     int lastCalled, String lastCalledText, String lastCalledAt, int nextIssue, String nextIssueText
        ) {
            this.queueId = queueId;
            this.queueName = queueName;
            this.queuePrefix = queuePrefix;
            this.minGuest = minGuest;
            this.maxGuest = maxGuest;
            this.foreColor = foreColor;
            this.lastCalled = lastCalled;
            this.lastCalledText = lastCalledText;
            this.lastCalledAt = lastCalledAt;
            this.nextIssue = nextIssue;
            this.nextIssueText = nextIssueText;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getQueueId() {
            return queueId;
        }

        public void setQueueId(String queueId) {
            this.queueId = queueId;
        }

        public String getQueueName() {
            return queueName;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        public String getQueuePrefix() {
            return queuePrefix;
        }

        public void setQueuePrefix(String queuePrefix) {
            this.queuePrefix = queuePrefix;
        }

        public int getMinGuest() {
            return minGuest;
        }

        public void setMinGuest(int minGuest) {
            this.minGuest = minGuest;
        }

        public int getMaxGuest() {
            return maxGuest;
        }

        public void setMaxGuest(int maxGuest) {
            this.maxGuest = maxGuest;
        }

        public int getForeColor() {
            return foreColor;
        }

        public void setForeColor(int foreColor) {
            this.foreColor = foreColor;
        }

        public int getLastCalled() {
            return lastCalled;
        }

        public void setLastCalled(int lastCalled) {
            this.lastCalled = lastCalled;
        }

        public String getLastCalledText() {
            // Empty text yields "-", and any other text is returned unchanged; a null passed to
            // the setter makes length() throw NullPointerException.
            switch (lastCalledText.length()) {
                case 0:
                    return "-";
                default:
                    return lastCalledText;
            }
        }

        public void setLastCalledText(String lastCalledText) {
            this.lastCalledText = lastCalledText;
        }

        public String getLastCalledAt() {
            return lastCalledAt;
        }

        public void setLastCalledAt(String lastCalledAt) {
            this.lastCalledAt = lastCalledAt;
        }

        public int getNextIssue() {
            return nextIssue;
        }

        public void setNextIssue(int nextIssue) {
            this.nextIssue = nextIssue;
        }

        public String getNextIssueText() {
            // Same rule as getLastCalledText: "" becomes "-", and null throws.
            switch (nextIssueText.length()) {
                case 0:
                    return "-";
                default:
                    return nextIssueText;
            }
        }

        public void setNextIssueText(String nextIssueText) {
            this.nextIssueText = nextIssueText;
        }
    }

}
