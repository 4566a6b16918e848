package com.cyvozo.teacher.am.model

import java.io.Serializable

/** The backend's answer: code "0" is success (see ApiHandler.covertCode), data may be null. */
class BaseResponse<T>(var code: String? = null, var data: T? = null, var message: String? = null) : Serializable
