/*
 * Debug logger gated by the tracker: a message reaches Logcat under a fixed tag only after init
 * has stored a ZMTracker whose log switch is on, and before init every call is silently dropped.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.util.Log;

import com.cyvozo.tracker2.am.base.ZMTracker;

public class ZMTrackerLog {

    private static ZMTracker zmTracker;

    private static final String TAG = "zmtracker2";

    private ZMTrackerLog() {

    }

    public static void d(String s) {
        try {
            if (null != zmTracker && zmTracker.isLogOpen()) {
                Log.d(TAG, s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(ZMTracker zmt) {
        zmTracker = zmt;
    }

}
