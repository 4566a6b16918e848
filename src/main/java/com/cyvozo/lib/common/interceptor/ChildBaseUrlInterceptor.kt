package com.cyvozo.lib.common.interceptor

import com.cyvozo.lib.common.constants.ApiEndpoints

/**
 * Base address of the gateway services (children's video etc.) of the current environment.
 */
class ChildBaseUrlInterceptor : BaseUrlInterceptor() {
    override fun getBaseUrl(): String = ApiEndpoints.getAppGatewayBaseUrl()
}
