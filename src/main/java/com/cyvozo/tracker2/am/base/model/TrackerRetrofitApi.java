/*
 * Retrofit endpoint that POSTs a prebuilt request body to a full URL supplied on each call and
 * expects no response body.
 */
package com.cyvozo.tracker2.am.base.model;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TrackerRetrofitApi {

    @POST
    Call<Void> track(@Url String url, @Body RequestBody body);
}
