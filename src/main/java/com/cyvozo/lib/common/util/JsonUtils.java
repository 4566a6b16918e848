package com.cyvozo.lib.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    /**
     * null when the text is not valid JSON for the class.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
