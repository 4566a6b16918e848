package com.cyvozo.teacher.common.util;

import android.app.Application;
import android.webkit.WebView;

/** Tools for the dev and test environments (the shake menu is started by App): H5 pages open to remote debugging. */
public class DevToolsHelper {
    public static void init(Application application) {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
