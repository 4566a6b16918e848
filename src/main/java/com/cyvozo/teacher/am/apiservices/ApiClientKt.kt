/*
 * Lazily builds Retrofit service instances from the shared RetrofitManager, each created on first
 * access and then reused. apiClient and apiChildClient wrap their services in an
 * ApiInvocationHandler proxy, so every Observable they return runs through preHandle and then
 * postMain. The teacher and call services are handed out unwrapped.
 */
@file:JvmName("ApiClientKt")
package com.cyvozo.teacher.am.apiservices

import com.cyvozo.lib.common.constants.ApiEndpoints
import com.cyvozo.lib.common.interceptor.ChildBaseUrlInterceptor
import com.cyvozo.lib.common.interceptor.RetrofitManager
import com.cyvozo.lib.common.interceptor.TokenHeaderInterceptor
import com.cyvozo.teacher.common.util.GlobalValue

val apiImpl by lazy { RetrofitManager.getInstance().createService(IApi::class.java)!! }
val apiClient by lazy { ApiInvocationHandler().bind(apiImpl) as IApi }

val apiChildImpl by lazy {
    // A null or empty configured URL falls back to the gateway URL, and since the value is read
    // only on first access, later config changes don't reach this service.
    val baseUrl = GlobalValue.getConfigModel().kidsVedioBaseUrl?.takeIf { it.isNotEmpty() }
        ?: ApiEndpoints.getAppGatewayBaseUrl()
    RetrofitManager.getInstance()
        .createServiceWithUrl(
            IApiChild::class.java, baseUrl,
            ChildBaseUrlInterceptor(), TokenHeaderInterceptor()
        )!!
}
val apiChildClient by lazy { ApiInvocationHandler().bind(apiChildImpl) as IApiChild }

val apiTeacherImpl by lazy { RetrofitManager.getInstance().createService(IApiTeacher::class.java)!! }

val apiCallImpl by lazy { RetrofitManager.getInstance().createService(IApiCall::class.java)!! }
