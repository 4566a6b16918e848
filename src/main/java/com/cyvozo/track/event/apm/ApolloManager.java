/*
 * Fetches a remote SDK configuration over HTTP and parses the JSON body into a class the caller
 * supplies, using Gson. requestApolloConfig picks a base URL from the environment constant, passes
 * it through ZMTrackerConfig.hostUrl, adds the suffix as a path segment with version and deviceId
 * query parameters, and sends a no-cache GET synchronously on the caller's OkHttpClient. It
 * returns null when there is no network, when the client is null, when the URL does not parse, on
 * an I/O error, on a response other than 200, on an empty body, or when parsing fails. The call
 * blocks the calling thread.
 */
package com.cyvozo.track.event.apm;

import android.text.TextUtils;

import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.utils.NetworkHelper;

import com.google.gson.Gson;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ApolloManager {

    private static final String TAG = "ApolloManager";
    private static final String QUERY_PARA_VERSION = "version";
    private static final String QUERY_PARA_DEVICE_ID = "deviceId";
    private static final String APOLLO_URL_FAT = "https://i-test.tracker.example/setting/sdk/config";
    private static final String APOLLO_URL_UAT = "https://i.uat.tracker-ops.example/setting/sdk/config";
    private static final String APOLLO_URL_PRO = "https://i.tracker.example/setting/sdk/config";


    public static final int APOLLO_ENV_FAT = 0;
    public static final int APOLLO_ENV_UAT = 1;
    public static final int APOLLO_ENV_PRO = 2;
    /**
     * Created on first use and then shared by every call; creation is not synchronized.
     */
    private static Gson sGson;


    /**
     * Returns null instead of throwing when the JSON does not match clz.
     */
    private static <T> T convertJsonToBean(String json, Class<T> clz) {
        if (sGson == null) {
            sGson = new Gson();
        }

        try {
            return sGson.fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T> T requestApolloConfig(Class<T> clz, OkHttpClient client,
                                            int apolloEnv,
                                            String suffix,
                                            String appVersion, String deviceId) {
        try {
            ZLog.d(TAG, "requestApolloConfig: ");
            if (!NetworkHelper.isNetworkConnected()) {
                ZLog.d(TAG, "requestApolloConfig: internet is disable.");
                return null;
            }

            if (client == null) {
                ZLog.d(TAG, "requestApolloConfig: okHttp client is null.");
                return null;
            }


            Response response = null;
            try {
                HttpUrl httpUrl = HttpUrl.parse(getApolloUrl(apolloEnv));
                if (httpUrl == null) {
                    ZLog.d(TAG, "requestApolloConfig: http url is null.");
                    return null;
                }

                // addPathSegment encodes suffix as one segment, so a slash inside it is escaped
                // rather than starting a new segment.
                HttpUrl url = httpUrl.newBuilder()
                        .addPathSegment(suffix)
                        .addQueryParameter(QUERY_PARA_VERSION, appVersion)
                        .addQueryParameter(QUERY_PARA_DEVICE_ID, deviceId)
                        .build();

                // noCache makes OkHttp check with the server instead of answering from a cached
                // response.
                CacheControl cacheControl = new CacheControl.Builder().noCache().build();
                Request request = new Request.Builder().url(url).cacheControl(cacheControl)
                        .build();

                ZLog.d(TAG, "requestApolloConfig: request = " + request.url());

                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            String result = null;
            try {
                // A code other than 200 leaves result null, so the method returns null without
                // parsing.
                if (response.code() == 200 && response.body() != null) {
                    result = response.body().string();
                }
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    // Closing the response releases its connection on every path, including when
                    // reading the body fails.
                    response.close();
                } catch (Exception e) {
                }
            }

            ZLog.d(TAG, "requestApolloConfig: resultJson = " + result);

            T t = null;
            if (!TextUtils.isEmpty(result)) {
                t = convertJsonToBean(result, clz);
                ZLog.d(TAG, "requestApolloConfig: configBean = " + t);
            }
            return t;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Any value outside the three constants keeps the initial FAT URL; for example, 5 selects the
     * FAT URL.
     */
    private static String getApolloUrl(int apolloEnv) {
        String url = APOLLO_URL_FAT;

        switch (apolloEnv) {
            case APOLLO_ENV_FAT:
                url = APOLLO_URL_FAT;
                break;

            case APOLLO_ENV_UAT:
                url = APOLLO_URL_UAT;
                break;

            case APOLLO_ENV_PRO:
                url = APOLLO_URL_PRO;
                break;
        }

        return ZMTrackerConfig.hostUrl(url);
    }

}
