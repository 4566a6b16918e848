package com.cyvozo.lib.common.util

/**
 * Tagged logging for the app; prints through [ZLog], so only debuggable builds log.
 */
object LogHelper {

    @JvmStatic
    val instance: LogHelper
        get() = this

    fun logD(tag: String, msg: String) = ZLog.d(tag, msg)

    @JvmStatic
    fun verbose(tag: String, msg: String) = ZLog.v(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = ZLog.d(tag, msg)

    @JvmStatic
    fun debug(msg: String) = ZLog.d(msg = msg)

    @JvmStatic
    fun info(tag: String, msg: String) = ZLog.i(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = ZLog.w(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = ZLog.e(tag, msg)
}
