package com.cyvozo.lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store (one SharedPreferences file). Objects are kept as JSON under their
 * class name plus a caller's key.
 */
public class SpHelper {
    private static final String FILE_NAME = "zm_teacher_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type: String, Boolean, Integer, Long or Float; anything else
     * as its string form.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * A flag is a boolean that is off until set.
     */
    public static boolean getFlag(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean isFlagSet(Context context, String key) {
        return getFlag(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    /**
     * Empty when nothing is stored under the key.
     */
    public static String readString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void save(Context context, Object obj, String key) {
        putString(context, obj.getClass().getName() + key, new Gson().toJson(obj));
    }

    /**
     * Null when nothing was saved for this class and key.
     */
    public static <T> T load(Context context, Class<T> clazz, String key) {
        String json = sp(context).getString(clazz.getName() + key, null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public static void remove(Context context, Class<?> clazz, String key) {
        remove(context, clazz.getName() + key);
    }
}
