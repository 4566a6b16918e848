package com.cyvozo.lib.common.util;

import android.os.Build;

public class DeviceUtil {

    /**
     * Before Android 9 the finalizer watchdog can kill the app with a TimeoutException when a
     * finalizer runs long; those devices get the watchdog stopped.
     */
    public static boolean needsWatchdogFix() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }
}
