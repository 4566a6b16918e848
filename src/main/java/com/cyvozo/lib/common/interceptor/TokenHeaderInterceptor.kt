package com.cyvozo.lib.common.interceptor

import okhttp3.Request

/**
 * For the gateway services: of the common headers only the login token is sent.
 */
class TokenHeaderInterceptor : HeaderInterceptor() {
    override fun addHeader(requestBuilder: Request.Builder, name: String, value: String) {
        if (name == "token") {
            requestBuilder.header(name, value)
        }
    }
}
