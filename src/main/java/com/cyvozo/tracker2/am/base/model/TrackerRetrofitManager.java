/*
 * Builds, once per process, two Retrofit clients: one rooted at the tracker's endpoint for event
 * posts and one rooted at a gateway URL for the IP lookup. init must run before getInstance, which
 * otherwise returns null; later init calls ignore their argument and return the first instance.
 * Each client gets its own OkHttpClient with the same timeouts.
 */
package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;
import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerRetrofitManager {
    private static volatile TrackerRetrofitManager instance;
    private Retrofit retrofit;
    private TrackerRetrofitApi api;
    private Retrofit retrofitOfIP;
    private TrackerRetrofitIPApi apiOfIP;

    /**
     * No converter factory is added here; the track call sends a RequestBody and expects Void,
     * which Retrofit handles with its built-in converters.
     */
    private TrackerRetrofitManager(ZMTracker zmtracker) {
        //创建Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(zmtracker.getEndPoint())
                .client(initOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        //使用接口模版，这里可以使用多个接口模版
        api = retrofit.create(TrackerRetrofitApi.class);

        // The gateway base URL can be overridden with the "zm.tracker" system property, and the
        // relative IP path resolves against it; Gson parses the IP response.
        retrofitOfIP = new Retrofit.Builder()
                .baseUrl(System.getProperty("zm.tracker", "https://app-gateway.example/"))
                .client(initOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        //使用接口模版，这里可以使用多个接口模版
        apiOfIP = retrofitOfIP.create(TrackerRetrofitIPApi.class);

    }

    /**
     * Double-checked locking on the class, with the volatile field, builds a single instance even
     * when threads race on the first call.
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

    public static TrackerRetrofitManager getInstance() {
        return instance;
    }

    /**
     * Connect and write time out after 30 seconds, reads after 15.
     */
    private OkHttpClient initOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public TrackerRetrofitApi getApi() {
        return api;
    }

    public TrackerRetrofitIPApi getApiOfIP() {
        return apiOfIP;
    }
}
