package com.cyvozo.lib.common.interceptor

import com.cyvozo.lib.common.constants.ConstantsNetInterfaceTeacher

/**
 * @desc：常规基础地址拦截器
 */
class TeacherBaseUrl : BaseUrlInterceptor() {

    /**
     * Read from ConstantsNetInterfaceTeacher on every call; nothing is cached here.
     */
    override fun getBaseUrl(): String {
        return ConstantsNetInterfaceTeacher.getBaseUrl()
    }
}
