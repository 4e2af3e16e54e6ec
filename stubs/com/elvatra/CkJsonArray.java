// Stand-in for the Chilkat library's CkJsonArray (renamed package com.elvatra), written from the
// project's callers, with only the members they call. It is a live view of a platform org.json
// array inside its parent.
package com.elvatra;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CkJsonArray {
    private final JSONArray arr;

    CkJsonArray(JSONArray arr) {
        this.arr = arr;
    }

    public int get_Size() {
        return arr.length();
    }

    public CkJsonObject ObjectAt(int index) {
        JSONObject o = arr.optJSONObject(index);
        return o == null ? null : new CkJsonObject(o);
    }

    public String stringAt(int index) {
        Object v = arr.opt(index);
        return v == null ? null : String.valueOf(v);
    }

    /** Inserts value before index; -1 (or an index past the end) appends. */
    private boolean insert(int index, Object value) {
        try {
            int n = arr.length();
            if (index < 0 || index > n) index = n;
            for (int i = n; i > index; i--) arr.put(i, arr.get(i - 1));
            arr.put(index, value == null ? JSONObject.NULL : value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean AddStringAt(int index, String value) {
        return insert(index, value);
    }

    public boolean AddObjectAt(int index) {
        return insert(index, new JSONObject());
    }
}
