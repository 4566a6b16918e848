/*
 * Holds one lazily built Retrofit client for TrackSendApi, plus helpers that turn events into JSON
 * request bodies. The client takes the OkHttpClient and server URL from ZMTrackerConfig when it is
 * built. chgServerUrl rebuilds it, so a changed URL takes effect, and fetchSendApi returns
 * whichever client was built last.
 */
package com.cyvozo.track.event.net;

import com.cyvozo.track.event.TrackEvent;
import com.cyvozo.track.event.TrackEventQuick;
import com.cyvozo.track.event.ZMTrackerConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 在使用Retrofit的接口前，初始化的东西
 */
public class TrackerRetrofitManager {
    private static volatile TrackerRetrofitManager instance = null;
    private TrackSendApi sendApi;

    /**
     * Every body helper labels its JSON as UTF-8 application/json.
     */
    private static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");


    /**
     * 往里面发的对象一定要能转成json
     */
    public static RequestBody createReqBody(Object obj) {
        // Serialization goes through the config's objToString; the overloads differ only in
        // parameter type.
        String json = ZMTrackerConfig.getInstance().objToString(obj);
        return RequestBody.create(mediaType, json);
    }

    public static RequestBody createReqBody(List<TrackEvent> obj) {
        String json = ZMTrackerConfig.getInstance().objToString(obj);
        return RequestBody.create(mediaType, json);
    }

    public static RequestBody createReqBodyQuick(TrackEventQuick obj) {
        String json = ZMTrackerConfig.getInstance().objToString(obj);
        return RequestBody.create(mediaType, json);
    }

    public static RequestBody createReqBodyQuick(List<TrackEventQuick> obj) {
        String json = ZMTrackerConfig.getInstance().objToString(obj);
        return RequestBody.create(mediaType, json);
    }

    public static RequestBody createReqBodyFromString(String json) {
        return RequestBody.create(mediaType, json);
    }

    public static TrackerRetrofitManager getInstance() {
        if(instance == null) {
            synchronized (TrackerRetrofitManager.class) {
                if(instance == null) {
                    instance = new TrackerRetrofitManager();
                }
            }
        }
        return instance;
    }

    private TrackerRetrofitManager() {
        initConfig();
    }

    private void initConfig(){
        // Retrofit rejects a base URL without a trailing slash, so serverUrl must end in one for
        // record and recordBatch to resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .client(ZMTrackerConfig.getInstance().getOkHttpClient())
                .baseUrl(ZMTrackerConfig.getInstance().serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        sendApi = retrofit.create(TrackSendApi.class);
    }

    /**
     * An API already taken from fetchSendApi keeps the old base URL, so callers must fetch it
     * again after this.
     */
    public void chgServerUrl() {
        initConfig();
    }

    //返回请求网络的Api
    public TrackSendApi fetchSendApi() {
        return sendApi;
    }
}
