package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;

import i.d0;
import i.j0;

import l.d_2;

public class TrackerRetrofitApiWrapper {
    //声明一个MediaType对象，去设置内容的类型，及编码
    private static d0 mediaType = d0.b("application/json; charset=utf-8");

    /**
     * Sends json with a UTF-8 JSON media type to the URL ZMTracker returns at call time.
     * TrackerRetrofitManager.init must have run first, or getInstance() returns null.
     */
    public static d_2<Void> track(String json) {
        return TrackerRetrofitManager.getInstance().getApi().track(ZMTracker.getInstance().getUrl(), j0.create(mediaType, json));
    }

    /**
     * Needs TrackerRetrofitManager.init to have run first, just like track.
     */
    public static d_2<TrackerResponseOfDeviceIP> getDeviceIp() {
        return TrackerRetrofitManager.getInstance().getApiOfIP().getDeviceIP();
    }
}
