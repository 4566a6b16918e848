/*
 * Reads and writes string values in one private preferences file, "zm_tracker", through a single
 * shared instance; the caller passes the context on each call.
 */
package com.cyvozo.track.event.utils;

import android.content.Context;

/** The tracker's own SharedPreferences file. */
public class SharePreUtil {

    private static final String FILE_NAME = "zm_tracker";
    private static final SharePreUtil sInstance = new SharePreUtil();

    public static SharePreUtil getInstance() {
        return sInstance;
    }

    public String getValue(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public void setValue(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after already sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
