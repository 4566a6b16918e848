/*
 * Reads the app's version name and tells whether the current process is the app's main process,
 * both through Android system services. Failures don't reach the caller: a failed version lookup
 * gives an empty string, and a missing process list counts as the main process.
 */
package com.cyvozo.track.event.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/** App version and process checks. */
public class SystemUtil {

    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName may be null, so callers always get a String and never need a null check.
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }

    /** True when this process is the app's main process (its name is the package name). */
    public static boolean isMainProcess(Application app) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return app.getPackageName().equals(process.processName);
            }
        }
        // Also true when the current pid is not in the returned list.
        return true;
    }
}
