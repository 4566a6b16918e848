package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;

import e.b.a.f_2;

import i.f0;

import java.util.concurrent.TimeUnit;

import l.a0.a.a;
import l.u;
import l.z.a.h_2;

/**
 * Holds the two API clients for the process. They are built once, by the first init call.
 */
public class TrackerRetrofitManager {
    private static volatile TrackerRetrofitManager instance;
    private u retrofit;
    private TrackerRetrofitApi api;
    private u retrofitOfIP;
    private TrackerRetrofitIPApi apiOfIP;

    private TrackerRetrofitManager(ZMTracker zmtracker) {
        //创建Retrofit
        retrofit = new u.b()
                .a(zmtracker.getEndPoint())
                .a(initOkHttpClient())
                .a(h_2.a())
                .a();
        //使用接口模版，这里可以使用多个接口模版
        api = retrofit.a(TrackerRetrofitApi.class);

        // The IP client uses a fixed base URL rather than the tracker endpoint, and it has an
        // extra converter.
        retrofitOfIP = new u.b()
                .a("https://app-gateway.example/")
                .a(initOkHttpClient())
                .a(h_2.a())
                .a(a.a(new f_2()))
                .a();
        //使用接口模版，这里可以使用多个接口模版
        apiOfIP = retrofitOfIP.a(TrackerRetrofitIPApi.class);

    }

    /**
     * Only the first call's zmtracker is used. Later calls return the existing instance unchanged,
     * even if their endpoint differs.
     */
    public static TrackerRetrofitManager init(ZMTracker zmtracker) {
        ZMTrackerLog.d("TrackerRetrofitManager init");
        if (instance == null) {
            synchronized (TrackerRetrofitManager.class) {
                if (instance == null) {
                    instance = new TrackerRetrofitManager(zmtracker);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until init has run.
     */
    public static TrackerRetrofitManager getInstance() {
        return instance;
    }

    /**
     * Called once per client, so each API gets its own instance with the same 30, 15 and 30 second
     * timeouts.
     */
    private f0 initOkHttpClient() {
        return new f0.b()
                .d(30, TimeUnit.SECONDS)
                .b(15, TimeUnit.SECONDS)
                .e(30, TimeUnit.SECONDS)
                .a();
    }

    public TrackerRetrofitApi getApi() {
        return api;
    }

    public TrackerRetrofitIPApi getApiOfIP() {
        return apiOfIP;
    }
}
