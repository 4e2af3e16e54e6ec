/*
 * Holds order options both in insertion order and in a map keyed by rowKey, so rows can be read by
 * position or found by key. Only the current value can change after construction.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderOptions {
	public List<OrderOption> ITEMS = new ArrayList<OrderOption>();
	public Map<String, OrderOption> ITEM_MAP = new HashMap<String, OrderOption>();

	public void addItem(OrderOption item) {
		ITEMS.add(item);
		// A repeated rowKey overwrites the map entry while the list keeps both rows, so size()
		// then falls below ITEMS.size().
		ITEM_MAP.put(item.getRowKey(), item);
	}

	public void clear() {
		ITEMS.clear();
		ITEM_MAP.clear();
	}

	public int size() {
		return ITEM_MAP.size();
	}

	public OrderOption get(int position) {
		return ITEMS.get(position);
	}

	public OrderOption get(String rowKey) {
		return ITEM_MAP.get(rowKey);
	}

	public static class OrderOption {
		private String rowKey, name, currentValue, hints, currentValue2;
        private boolean showPoint = false;

        /**
         * Leaves every string null and showPoint false. Adding such an option puts it under a null
         * map key.
         */
        public OrderOption() {}

		/**
		 * With this constructor, showPoint stays false and currentValue2 stays null.
		 */
		public OrderOption(String rowkey, String name, String currentValue,
				String hint) {
			this.rowKey = rowkey;
			this.name = name;
			this.currentValue = currentValue;
			this.hints = hint;
		}

        public OrderOption(String rowkey, String name, String currentValue,
                           String hint, boolean showPoint, String currentValue2) {
            this.rowKey = rowkey;
            this.name = name;
            this.currentValue = currentValue;
            this.hints = hint;
            this.showPoint = showPoint;
            this.currentValue2 = currentValue2;
        }

		public String getRowKey() {
			return rowKey;
		}

		public String getName() {
			return name;
		}

		public String getCurrentValue() {
			return currentValue;
		}

		public void setCurrentValue(String currentValue) {
			this.currentValue = currentValue;
		}

		public String getHints() {
			return hints;
		}

		public String getCurrentValue2() {
			return currentValue2;
		}

		public boolean isShowPoint() {
			return showPoint;
		}
	}
}
