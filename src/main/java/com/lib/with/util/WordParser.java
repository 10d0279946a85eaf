/*
 * Parses the JSON object text once in parse, then copies each top-level field into a ContentValues
 * under the same key, choosing the put overload by the value's runtime type. Nested objects and
 * arrays are not expanded; they are stored as their JSON text.
 */
package com.lib.with.util;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * One exported dictionary row (a JSON object whose keys are the DWordDicEty columns) into
 * ContentValues for an insert.
 */
public class WordParser {

    private final JSONObject row;

    private WordParser(JSONObject row) {
        this.row = row;
    }

    public static WordParser parse(String json) throws JSONException {
        // Throws JSONException when the text is not a JSON object, so no WordParser exists for bad
        // input.
        return new WordParser(new JSONObject(json));
    }

    /**
     * Example: {"id":3,"ok":true,"w":1.5,"n":null} gives id=3, ok=1, w=1.5 and n=NULL.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = row.opt(key);
            // A JSON null, unlike a missing key, becomes an explicit NULL column value.
            if (value == null || value == JSONObject.NULL) {
                values.putNull(key);
            } else if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Number) {
                // Any other number, such as a Double, is stored as a double.
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0, since SQLite has no boolean column type.
                values.put(key, ((Boolean) value) ? 1 : 0);
            } else {
                // Strings are kept as they are; nested JSONObject or JSONArray values become their
                // JSON text.
                values.put(key, value.toString());
            }
        }
        return values;
    }
}
