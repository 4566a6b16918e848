/*
 * Tracks network availability and type name from connectivity-change broadcasts and reports
 * transitions to a listener. register seeds the state from the current active network before
 * adding the receiver, so the first broadcast is compared against real state. unregister removes
 * the receiver and needs a prior register on the same context. The receiver sends CONNECTED or
 * DISCONNECTED when availability flips, and TYPE_CHANGED when a connected network's type name
 * changes.
 */
package com.netease.nimlib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.nimlib.log.Logger;
import com.netease.nimlib.util.NetworkUtils;

public final class NetworkChangeMonitor {
    private Context context;
    private NetworkChangeListener listener;

    /**
     * Written only by register and the receiver; networkType is null whenever networkAvailable is
     * false.
     */
    private boolean networkAvailable = false;
    private String networkType;
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                String action = intent.getAction();
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    boolean available = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
                    String typeName = available ? activeNetworkInfo.getTypeName() : null;
                    // An availability change takes priority over a type change. For example, going
                    // from an available network to none yields DISCONNECTED only and clears
                    // networkType to null.
                    if (NetworkChangeMonitor.this.networkAvailable != available) {
                        NetworkChangeMonitor.this.networkAvailable = available;
                        NetworkChangeMonitor.this.networkType = typeName;
                        NetworkChangeMonitor.this.notifyNetworkType(NetworkChangeMonitor.this.networkAvailable ? NetworkEvents.Type.CONNECTED : NetworkEvents.Type.DISCONNECTED);
                    } else if (NetworkChangeMonitor.this.networkAvailable && !typeName.equals(NetworkChangeMonitor.this.networkType)) {
                        NetworkChangeMonitor.this.networkType = typeName;
                        NetworkChangeMonitor.this.notifyNetworkType(NetworkEvents.Type.TYPE_CHANGED);
                    }
                }
            }
        }
    };

    public interface NetworkChangeListener {
        void onNetworkTypeChanged(int i);
    }

    public NetworkChangeMonitor(Context context, NetworkChangeListener networkChangeListener) {
        this.context = context;
        this.listener = networkChangeListener;
    }

    /**
     * Calls the listener first, skipping it if null, then logs the new type only while the network
     * is available.
     */
    private void notifyNetworkType(int type) {
        if (this.listener != null) {
            this.listener.onNetworkTypeChanged(type);
        }
        if (this.networkAvailable) {
            StringBuilder sb = new StringBuilder();
            sb.append("network type changed to: " + this.networkType);
            Logger.INSTANCE.log(sb.toString());
        }
    }

    public final boolean isNetworkAvailable() {
        // A true cached flag is returned without a fresh check. When the flag is false, for
        // example before register runs, it falls back to asking NetworkUtils directly.
        return this.networkAvailable || NetworkUtils.isNetworkConnected(this.context);
    }

    public final void register() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean available = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
            this.networkAvailable = available;
            this.networkType = available ? activeNetworkInfo.getTypeName() : null;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.context.registerReceiver(this.receiver, intentFilter);
    }

    public final void unregister() {
        this.context.unregisterReceiver(this.receiver);
    }
}
