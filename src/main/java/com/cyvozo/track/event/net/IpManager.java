package com.cyvozo.track.event.net;

import androidx.annotation.WorkerThread;

import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.utils.NetworkHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class IpManager {

    /**
     * 获取IP
     * 注意这不能放主线程操作。
     */
    @WorkerThread
    public static String getIp(){
        // Blocks on a synchronous call. Returns the trimmed response body, or null when offline,
        // on an error status, when there is no body, or on any exception.
        String userId = null;
        try {
            if(!NetworkHelper.isNetworkConnected()){
                return null;
            }

            // Plain concatenation, so serverUrl must end with a slash for the path to join
            // correctly.
            String getIpUrl = ZMTrackerConfig.getInstance().serverUrl() + "getClientAddress";
            OkHttpClient okHttpClient = ZMTrackerConfig.getInstance().getOkHttpClient();
            Request ipRequest = new Request.Builder().url(getIpUrl).build();
            Response response = okHttpClient.newCall(ipRequest).execute();
            if (response.isSuccessful() && response.body() != null) {
                userId = response.body().string().trim();
            }
            response.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return userId;
    }


}
