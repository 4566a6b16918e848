/*
 * Listens for connectivity-change broadcasts and makes the view passed in at construction visible
 * when there is no active network or the active one is unavailable.
 */
package com.cyvozo.teacher.am.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class NetworkReceiver extends BroadcastReceiver {
    private View offlineView;

    public NetworkReceiver(View view) {
        offlineView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService may return null, so the check avoids a crash.
            if (manager == null) {
                return;
            }
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            // This code only ever shows the view; it never hides it again when the network comes
            // back.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                if (offlineView != null) {
                    offlineView.setVisibility(View.VISIBLE);
                }
            }

        }
    }


}
