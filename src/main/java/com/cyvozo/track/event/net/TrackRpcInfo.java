/*
 * Records RPC calls as tracking events. track copies a ZMTrackerRpc into a TrackEvent of type 6
 * and hands the insert into DBStore to ThreadManager, so the caller returns before the row is
 * written. convertRequestToJsonString turns a URL-style query into a JSON object string.
 */
package com.cyvozo.track.event.net;

import android.text.TextUtils;
import android.util.Log;

import com.cyvozo.track.event.DBStore;
import com.cyvozo.track.event.ThreadManager;
import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.model.ZMTrackerRpc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:RPC埋点
 **/

class TrackRpcInfo {
    private TrackRpcInfo() {
    }

    /**
     * Splits on & and then on =, joining any further = pieces back into the value, so "a=b=c&d=1"
     * gives {"a":"b=c","d":"1"}. A pair with no value such as "x" or "x=" is dropped, a repeated
     * key keeps its last value, and an empty or null query gives "" rather than "{}".
     */
    private String convertRequestToJsonString(String query) {
        if (TextUtils.isEmpty(query)) {
            return "";
        }

        String[] array = query.split("&");
        JSONObject jsonObj = new JSONObject();
        for (int i = 0; i < array.length; i++) {
            String[] kv = array[i].split("=");
            if (kv.length >= 2) {
                String key = kv[0];
                String value = kv[1];
                for (int j = 2; j < kv.length; j++) {
                    value = value + "=" + kv[j];
                }
                try {
                    jsonObj.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObj.toString();
    }

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built instance.
     */
    private volatile static TrackRpcInfo instance;

    public static TrackRpcInfo getInstance() {
        if (instance == null) {
            synchronized (TrackRpcInfo.class) {
                if (instance == null) {
                    instance = new TrackRpcInfo();
                }
            }
        }
        return instance;
    }

    void track(final ZMTrackerRpc rpc) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The rpc fields are read when the task runs, so changes made to rpc after track
                // returns can show up in the stored event.
                Log.d("TrackRpcInfo", "track rpc.code = " + rpc.code);
                TrackEvent event = new TrackEvent(6);
                event.setStartTime(rpc.startTime);
                event.setExecTime(rpc.execTime);
                event.setException(rpc.exception);
                event.setMessage(rpc.message);
                event.setCode(rpc.code);
                event.setInvokeId(rpc.invokeId);
                event.setProtocol(rpc.protocol);
                event.setQuery(rpc.query);
                event.setRequestModel(rpc.requestModel);
                event.setResponseModel(rpc.responseModel);
                DBStore.getInstance().insert(event);
            }
        });
    }
}
