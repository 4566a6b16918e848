package com.cyvozo.lib.common.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the scheme, host and port of [getBaseUrl], read per request, so a change
 * of environment applies to services that were already built. The path stays as it is.
 */
abstract class BaseUrlInterceptor : Interceptor {

    abstract fun getBaseUrl(): String

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = HttpUrl.parse(getBaseUrl()) ?: return chain.proceed(request)
        val url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
