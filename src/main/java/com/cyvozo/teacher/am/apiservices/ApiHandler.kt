package com.cyvozo.teacher.am.apiservices

import com.cyvozo.lib.common.extension.ifTrue
import com.cyvozo.lib.common.extension.logW
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.model.ApiExType
import com.cyvozo.teacher.am.model.ApiException
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.GlobalValue

object ApiHandler {

    /**
     * "0" means success and yields null. "11" maps to TOKEN_INVALID. Any other code, including
     * null, becomes API_FAIL.
     */
    fun covertCode(res: BaseResponse<*>): Throwable? {
        return when (res.code) {
            "0" -> {
                null
            }
            "11" -> {
                ApiException(
                    ApiExType.TOKEN_INVALID,
                    "登录信息已失效,请重新登录", res.code
                )
            }
            else -> {
                // A null message becomes the text "null".
                ApiException(
                    ApiExType.API_FAIL,
                    res.message.toString(), res.code
                )
            }
        }
    }

    /**
     * Throwables other than ApiException are ignored, with nothing logged or shown.
     */
    fun handleError(throwable: Throwable, enableToast: Boolean) {
        if (throwable is ApiException) {
            throwable.run {
                when (type) {
                    // Logs out and toasts even when enableToast is false.
                    ApiExType.TOKEN_INVALID -> {
                        GlobalValue.logout(false)
                        msg.toast()
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
                    ApiExType.API_FAIL -> {
                        enableToast.ifTrue {
                            (throwable as ApiException).msg.toast()
                        }
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
                    // Only logged. enableToast has no effect here.
                    ApiExType.JSON_PARSE_FAIL -> {
                        false.ifTrue {
                            (throwable as ApiException).msg.toast()
                        }
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
                    // Shows a fixed message instead of msg, which only reaches the log.
                    ApiExType.NET_FAIL -> {
                        enableToast.ifTrue {
                            "网络异常，请稍后再尝试".toast()
                        }
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
                    else -> {
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
                }
            }
        }
    }
}
