package com.cyvozo.lib.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one field of a JSON object text, falling back to a default when the text or the field
 * is missing or of another type.
 */
public class JsonUtil {

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static String parseString(String json, String key, String def) {
        JSONObject object = parse(json);
        return object == null ? def : object.optString(key, def);
    }

    public static int parseInt(String json, String key, int def) {
        JSONObject object = parse(json);
        return object == null ? def : object.optInt(key, def);
    }

    public static String[] parseStringArray(String json, String key, String[] def) {
        JSONObject object = parse(json);
        JSONArray array = object == null ? null : object.optJSONArray(key);
        if (array == null) {
            return def;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            result[i] = array.optString(i);
        }
        return result;
    }
}
