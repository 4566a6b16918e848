/*
 * Retrofit GET for the client IP, resolved against the IP gateway base URL and parsed by Gson into
 * TrackerResponseOfDeviceIP.
 */
package com.cyvozo.tracker2.am.base.model;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TrackerRetrofitIPApi {

    @GET("zmGateway/client/ip")
    Call<TrackerResponseOfDeviceIP> getDeviceIP();
}
