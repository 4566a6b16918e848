/*
 * Sets each header through Request.Builder.header, replacing any earlier value of that name.
 */
package com.cyvozo.lib.common.interceptor

import okhttp3.Request

class HeaderInjector : HeaderInterceptor() {
    override fun addHeader(requestBuilder: Request.Builder, name: String, value: String) {
        requestBuilder.header(name, value)
    }
}
