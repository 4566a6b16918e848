package com.cyvozo.lib.common.interceptor

import com.cyvozo.lib.common.constants.ApiEndpoints

/**
 * @desc：常规基础地址拦截器
 */
class TeacherBaseUrl : BaseUrlInterceptor() {

    /**
     * Read from ApiEndpoints on every call; nothing is cached here.
     */
    override fun getBaseUrl(): String {
        return ApiEndpoints.getTeacherApiBaseUrl()
    }
}
