/*
 * Stores queue groups in insertion order alongside a map from group id, with a nested record
 * pairing an id and a display name; addItem keeps both structures in step and clear empties them
 * together.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueueGroups {

    public List<QueueGroup> ITEMS = new ArrayList<QueueGroup>();
    public Map<String, QueueGroup> ITEM_MAP = new HashMap<String, QueueGroup>();

    public void addItem(QueueGroup queueGroup) {
        ITEMS.add(queueGroup);
        // A repeated groupId overwrites the map entry but adds a second list entry, so size(),
        // which counts the list, exceeds the number of distinct ids.
        ITEM_MAP.put(queueGroup.groupId, queueGroup);
    }

    public void clear() {
        ITEMS.clear();
        ITEM_MAP.clear();
    }

    public int size() {
        return ITEMS.size();
    }

    public QueueGroup get(int position) {return ITEMS.get(position); }

    public QueueGroup get(String id) {return ITEM_MAP.get(id);}

    public static class QueueGroup {
        private String groupId;
        private String groupName;

        /**
         * Starts both values as empty strings rather than null.
         */
        public QueueGroup() {
            this.groupId = "";
            this.groupName = "";
        }

        public QueueGroup(String groupId, String groupName) {
            this.groupId = groupId;
            this.groupName = groupName;
        }

        public String getGroupId() {
            return this.groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return this.groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

    }
}
