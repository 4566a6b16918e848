/*
 * Turns BaseResponse codes into ApiException values and reacts to failures by type with logout,
 * toast and log. The extensions below apply the same rules to RxJava streams, blocking Retrofit
 * responses and suspend calls. Each one first converts transport and Gson parse failures into
 * ApiException, then treats any code other than "0" as an error. The Rx and coroutine forms also
 * pass each error to handleError.
 */
package com.cyvozo.teacher.am.apiservices

import com.cyvozo.lib.common.extension.ifTrue
import com.cyvozo.lib.common.extension.logW
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.model.ApiExType
import com.cyvozo.teacher.am.model.ApiException
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.GlobalValue
import com.google.gson.JsonParseException
import io.reactivex.Observable
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

object ApiHandler {

    /**
     * Codes are compared as strings. "0" means success and yields null, "11" yields TOKEN_INVALID
     * with a fixed message, and any other code, null included, yields API_FAIL carrying the
     * response message text and the code.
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
                ApiException(
                    ApiExType.API_FAIL,
                    res.message.toString(), res.code
                )
            }
        }
    }

    /**
     * Only ApiException is acted on, so any other throwable is silently ignored. TOKEN_INVALID
     * logs out and toasts whatever enableToast says, JSON_PARSE_FAIL only logs, and NET_FAIL
     * toasts a fixed text rather than msg.
     */
    fun handleError(throwable: Throwable, enableToast: Boolean) {
        if (throwable is ApiException) {
            throwable.run {
                when (type) {
                    ApiExType.TOKEN_INVALID -> {
                        GlobalValue.logout(false)
                        msg.toast()
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
                    ApiExType.API_FAIL -> {
                        enableToast.ifTrue {
                            throwable.msg.toast()
                        }
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
                    ApiExType.JSON_PARSE_FAIL -> {
                        false.ifTrue {
                            throwable.msg.toast()
                        }
                        this@ApiHandler.logW("ApiHandler", msg)
                    }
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

/** A transport failure (as ZmTeacherObserver counts them) or an ApiException of type NET_FAIL. */
fun Throwable.isNetError(): Boolean =
    this is IOException || this is HttpException || (this is ApiException && type == ApiExType.NET_FAIL)

/** Turns a transport or parse failure into its ApiException; others pass unchanged. */
private fun Throwable.toApiException(): Throwable = when {
    // An error that is already typed keeps its type and code when it passes through again.
    this is ApiException -> this
    // A Gson parse failure gets JSON_PARSE_FAIL with a null code.
    this is JsonParseException -> ApiException(ApiExType.JSON_PARSE_FAIL, message.toString(), null)
    // For example, an IOException or an HTTP 500 HttpException becomes NET_FAIL with a null code.
    isNetError() -> ApiException(ApiExType.NET_FAIL, message.toString(), null)
    else -> this
}

/** Fails the stream with covertCode's error when the code is not "0", and hands every error to ApiHandler. */
fun <R : BaseResponse<*>> Observable<R>.preHandle(enableToast: Boolean = true): Observable<R> =
    onErrorResumeNext { e: Throwable -> Observable.error(e.toApiException()) }
        .flatMap { res -> ApiHandler.covertCode(res)?.let { Observable.error<R>(it) } ?: Observable.just(res) }
        .doOnError { ApiHandler.handleError(it, enableToast) }

/** The same, called with the stream as argument. */
fun <T> preHandle(source: Observable<BaseResponse<T>>): Observable<BaseResponse<T>> = source.preHandle()

/** The blocking form: returns the body when its code is "0", else throws. */
fun <T> Response<BaseResponse<T>>.preHandle(): BaseResponse<T> {
    // When the body is null, the HTTP status becomes the code, so a 404 gives code "404". This
    // form never calls handleError, so no toast or logout happens here.
    val res = body() ?: throw ApiException(ApiExType.NET_FAIL, HttpException(this).message.toString(), code().toString())
    ApiHandler.covertCode(res)?.let { throw it }
    return res
}

/** The coroutine form of the same rules. */
suspend fun <T> preHandle(call: suspend () -> BaseResponse<T>): BaseResponse<T> {
    // Failures are converted, reported with toasts on, then rethrown. Throwables that aren't
    // network or parse errors, such as coroutine cancellation, pass through unchanged, and
    // handleError ignores them.
    val res = try {
        call()
    } catch (e: Throwable) {
        throw e.toApiException().also { ApiHandler.handleError(it, true) }
    }
    // A non-"0" code is reported the same way before it is thrown, so callers only get bodies
    // whose code is "0".
    ApiHandler.covertCode(res)?.let {
        ApiHandler.handleError(it, true)
        throw it
    }
    return res
}
