/*
 * Keeps the last known connection flag and network type in volatile statics for isNetworkConnected
 * and networkType to read. regNetworkConnectionChangeObservable must run first, since refresh uses
 * the stored context; it reads the state once, then again on every CONNECTIVITY_ACTION broadcast.
 * getCarrier stands apart and asks TelephonyManager directly with the caller's context.
 */
package com.cyvozo.track.event.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Network state for the tracker, refreshed on every connectivity broadcast after registration. */
public class NetworkHelper {

    private static Context sContext;
    private static volatile boolean sConnected = true;
    /**
     * Stays "UNKNOWN" until the first refresh.
     */
    private static volatile String sNetworkType = "UNKNOWN";

    public static void regNetworkConnectionChangeObservable(Context context) {
        // The application context is stored, so the registered receiver does not hold on to an
        // activity.
        sContext = context.getApplicationContext();
        refresh();
        sContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refresh();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void refresh() {
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        sConnected = info != null && info.isConnected();
        if (!sConnected) {
            sNetworkType = "NONE";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            sNetworkType = "WIFI";
        } else {
            // Mobile networks are named by subtype, e.g. "LTE"; a null or empty subtype gives
            // "MOBILE", and no active or connected network gives "NONE".
            sNetworkType = info.getSubtypeName() == null || info.getSubtypeName().isEmpty() ? "MOBILE" : info.getSubtypeName();
        }
    }

    /** True until registration has read the real state. */
    public static boolean isNetworkConnected() {
        return sConnected;
    }

    public static String networkType() {
        return sNetworkType;
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the device has no telephony service.
        return tm == null ? null : tm.getNetworkOperatorName();
    }
}
