/*
 * Reports whether the device has an active connection, and of which kind, from
 * ConnectivityManager. It also keeps the public IP the gateway last reported.
 * updateDeviceNetworkOfIP starts an asynchronous Retrofit call whose callback writes the shared
 * static IP. getNetworkIP may read it from another thread and returns empty text until a response
 * with data arrives.
 */
package com.cyvozo.tracker2.am.base.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.model.TrackerResponseOfDeviceIP;
import com.cyvozo.tracker2.am.base.model.TrackerRetrofitApiWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Network state of the device and its public IP as the gateway sees it (refreshed per session). */
public class NetworkHelper {

    /**
     * volatile because the Retrofit callback writes it while other threads read it through
     * getNetworkIP.
     */
    private static volatile String sNetworkIP = "";

    private static NetworkInfo activeNetwork(Context context) {
        // A null context or an unavailable service gives null, which both callers treat as not
        // connected.
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork(ZMTracker.getInstance().getContext());
        return info != null && info.isConnected();
    }

    /** "WIFI", the mobile subtype name (e.g. "LTE"), or "NONE". */
    public static String networkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Every non-Wi-Fi type, not only mobile, takes the subtype-name branch.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : info.getSubtypeName();
    }

    public static String getNetworkIP() {
        return sNetworkIP;
    }

    public static void updateDeviceNetworkOfIP() {
        TrackerRetrofitApiWrapper.getDeviceIp().enqueue(new Callback<TrackerResponseOfDeviceIP>() {
            @Override
            public void onResponse(Call<TrackerResponseOfDeviceIP> call, Response<TrackerResponseOfDeviceIP> response) {
                // A null body or null data keeps the previous IP, so an empty reply never clears a
                // value already known.
                if (response.body() != null && response.body().getData() != null) {
                    sNetworkIP = response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<TrackerResponseOfDeviceIP> call, Throwable t) {
                // A failure is only logged, and the IP stays as it was.
                ZMTrackerLog.d("updateDeviceNetworkOfIP error->" + t.getMessage());
            }
        });
    }
}
