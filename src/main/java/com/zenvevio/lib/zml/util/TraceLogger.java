package com.zenvevio.lib.zml.util;

import android.util.Log;

/** Trace of what the bridge loads into its web view, in the debug log. */
public class TraceLogger {
    private static final TraceLogger INSTANCE = new TraceLogger();

    public static TraceLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("ZmlTrace", String.valueOf(message));
    }
}
