/*
 * Static shortcuts over the TrackerRetrofitManager singleton: track wraps a JSON string as a UTF-8
 * JSON body and posts it to the tracker's current URL, and getDeviceIp returns the gateway IP
 * lookup call. Both need TrackerRetrofitManager.init to have run, since getInstance returns null
 * until then.
 */
package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TrackerRetrofitApiWrapper {
    //声明一个MediaType对象，去设置内容的类型，及编码
    private static MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public static Call<Void> track(String json) {
        return TrackerRetrofitManager.getInstance().getApi().track(ZMTracker.getInstance().getUrl(), RequestBody.create(mediaType, json));
    }

    public static Call<TrackerResponseOfDeviceIP> getDeviceIp() {
        return TrackerRetrofitManager.getInstance().getApiOfIP().getDeviceIP();
    }
}
