// Stand-in for the Chilkat library's CkJsonObject (renamed package com.elvatra), written from the
// project's callers, with only the members they call. It is a live view of a platform org.json
// object: objects and arrays taken from it share their data with it.
package com.elvatra;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CkJsonObject {
    private JSONObject obj;
    private boolean emitCompact = true;

    public CkJsonObject() {
        obj = new JSONObject();
    }

    CkJsonObject(JSONObject obj) {
        this.obj = obj;
    }

    /** Parses text; bad JSON leaves the object empty. */
    public boolean Load(String text) {
        try {
            obj = new JSONObject(text);
            return true;
        } catch (JSONException | RuntimeException e) {
            obj = new JSONObject();
            return false;
        }
    }

    public void put_EmitCompact(boolean compact) {
        emitCompact = compact;
    }

    public String emit() {
        try {
            return emitCompact ? obj.toString() : obj.toString(2);
        } catch (JSONException e) {
            return obj.toString();
        }
    }

    /** The value at a dotted path such as "error.code", or null when a member is missing. */
    private Object valueOf(String path) {
        Object v = obj;
        for (String name : path.split("\\.")) {
            if (!(v instanceof JSONObject)) return null;
            v = ((JSONObject) v).opt(name);
        }
        return v;
    }

    /** The value as text (a JSON null reads "null"), or null when it is missing. */
    public String stringOf(String path) {
        Object v = valueOf(path);
        return v == null ? null : String.valueOf(v);
    }

    /** A number or numeric text as an int; 0 when missing or not a number. */
    public int IntOf(String path) {
        Object v = valueOf(path);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v instanceof String ? (int) Double.parseDouble(((String) v).trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean BoolOf(String path) {
        Object v = valueOf(path);
        return Boolean.TRUE.equals(v) || (v instanceof String && ((String) v).equalsIgnoreCase("true"));
    }

    public boolean HasMember(String path) {
        return valueOf(path) != null;
    }

    public boolean IsNullOf(String path) {
        return JSONObject.NULL.equals(valueOf(path));
    }

    public CkJsonObject ObjectOf(String path) {
        Object v = valueOf(path);
        return v instanceof JSONObject ? new CkJsonObject((JSONObject) v) : null;
    }

    public CkJsonArray ArrayOf(String path) {
        Object v = valueOf(path);
        return v instanceof JSONArray ? new CkJsonArray((JSONArray) v) : null;
    }

    private boolean append(String name, Object value) {
        try {
            obj.put(name, value == null ? JSONObject.NULL : value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean AppendString(String name, String value) {
        return append(name, value);
    }

    public boolean AppendInt(String name, int value) {
        return append(name, value);
    }

    public boolean AppendBool(String name, boolean value) {
        return append(name, value);
    }

    public CkJsonArray AppendArray(String name) {
        JSONArray arr = new JSONArray();
        return append(name, arr) ? new CkJsonArray(arr) : null;
    }
}
