/*
 * Wraps org.json opt reads, so a null object gives 0 or null instead of a NullPointerException.
 */
package com.netease.nimlib.util;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null-safe reads from org.json values: a missing key or a null object gives 0, null or "". */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static int getInt(JSONObject json, String key) {
        // A missing or non-numeric value also gives 0.
        return json == null ? 0 : json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        // isNull is checked first because optString turns a JSON null into the text null. A
        // missing key also gives null here, not an empty string.
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    public static String getStringAt(JSONArray array, int index) {
        return array == null || array.isNull(index) ? null : array.optString(index);
    }
}
