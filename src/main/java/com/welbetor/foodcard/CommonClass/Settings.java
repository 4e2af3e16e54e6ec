/*
 * Stores string settings by key and gives an empty string for keys never set.
 */
package com.welbetor.foodcard.CommonClass;

import java.util.HashMap;

public class  Settings {

    private final HashMap<String, String> values = new HashMap<>();

    public HashMap<String, String> getValues() {
        return values;
    }

    public void set(String key, String value) {
        values.remove(key);
        values.put(key, value);
    }

    /**
     * A key stored with a null value is present, so it returns null rather than the empty string.
     */
    public String get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        } else {
            return "";
        }
    }
}
