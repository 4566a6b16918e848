package com.cyvozo.teacher.am.apiservices

import java.io.Serializable

/** The backend's answer for ZmTeacherApiService: code 0 is success, 1 and 11 are handled by ZmTeacherObserver. */
class ZmTeacherBaseResponseBean<T> : Serializable {
    var code: Int = 0
    var data: T? = null
    var message: String? = null
}
