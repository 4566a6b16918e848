/*
 * Retrofit interface that posts prebuilt tracking bodies relative to the base URL, with the event
 * count in a total header.
 */
package com.cyvozo.track.event.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 发送数据，配合retrofit，顺便GSON
 */
public interface TrackSendApi {
    /**
     * 发送埋点数据
     */
    @POST("record")
    Call<ResponseBody> sendEvent(@Body RequestBody reqBody, @Header("total") String total);

    /**
     * Batch variant, posted to recordBatch with the same body and header.
     */
    @POST("recordBatch")
    Call<ResponseBody> sendMultiEvent(@Body RequestBody reqBody, @Header("total") String total);
}
