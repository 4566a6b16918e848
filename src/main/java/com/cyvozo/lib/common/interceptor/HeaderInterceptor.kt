package com.cyvozo.lib.common.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the common headers kept in [RetrofitManager] (session, token, version...) to each request;
 * subclasses decide how each one is written.
 */
abstract class HeaderInterceptor : Interceptor {

    abstract fun addHeader(requestBuilder: Request.Builder, name: String, value: String)

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in RetrofitManager.getInstance().headers) {
            addHeader(builder, name, value)
        }
        return chain.proceed(builder.build())
    }
}
