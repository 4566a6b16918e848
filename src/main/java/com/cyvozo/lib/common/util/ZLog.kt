/*
 * Logcat logging with a shared tag prefix that prints only when the app is debuggable. Each level
 * method adds the prefix and passes one of the Log printers to logInternal, which splits long
 * messages into chunks. logTime times a block and reports the time through logD.
 */
package com.cyvozo.lib.common.util

import android.util.Log
import com.cyvozo.lib.common.extension.logD

object ZLog {

    private const val tagPrefix = "__core_log_"

    private const val defaultTag = "default_tag"

    /**
     * Upper bound, in characters, on the tag length plus one message chunk.
     */
    private const val maxLength = 1400

    //system log printer
    private val verbosePrinter = { tag: String, msg: String -> Log.v(tag, msg) }
    private val debugPrinter = { tag: String, msg: String -> Log.d(tag, msg) }
    private val infoPrinter = { tag: String, msg: String -> Log.i(tag, msg) }
    private val warnPrinter = { tag: String, msg: String -> Log.w(tag, msg) }
    private val errorPrinter = { tag: String, msg: String -> Log.e(tag, msg) }

    /**
     * internal log func
     */
    private fun logInternal(tag: String, msg: String, printer: (String, String) -> Int) {
        //release env is not print log
        if (!EnvHelper.isDebuggable()) {
            return
        }

        // Segment string by stripe
        val maxLineLength = maxLength - tag.length
        var remaining = msg
        while (remaining.length > maxLineLength) {
            val snippet = remaining.substring(0, maxLineLength)
            remaining = remaining.substring(maxLineLength)
            // Log with offset
            printer.invoke(tag, snippet)
        }
        // Log the rest
        printer.invoke(tag, remaining)
    }


    @JvmStatic
    @JvmOverloads
    fun d(tag: String = defaultTag, msg: String) {
        val targetTag = tagPrefix + tag
        logInternal(targetTag, msg, debugPrinter)
    }


    @JvmStatic
    @JvmOverloads
    fun v(tag: String = defaultTag, msg: String) {
        val targetTag = tagPrefix + tag
        logInternal(targetTag, msg, verbosePrinter)
    }


    @JvmStatic
    @JvmOverloads
    fun i(tag: String = defaultTag, msg: String) {
        val targetTag = tagPrefix + tag
        logInternal(targetTag, msg, infoPrinter)
    }


    @JvmStatic
    @JvmOverloads
    fun w(tag: String = defaultTag, msg: String) {
        val targetTag = tagPrefix + tag
        logInternal(targetTag, msg, warnPrinter)
    }


    @JvmStatic
    @JvmOverloads
    fun e(tag: String = defaultTag, msg: String) {
        val targetTag = tagPrefix + tag
        logInternal(targetTag, msg, errorPrinter)
    }


    /**
     * 统计代码执行时间
     */
    @JvmStatic
    inline fun <T> logTime(tag: String, msg: String, block: () -> T): T {
        // Because the function is inline, the block can return from the caller, and if it does or
        // throws, nothing is logged.
        val start = System.currentTimeMillis()
        val t = block.invoke()
        val timeCost = System.currentTimeMillis() - start
        logD(tag, "[$msg] consume time = $timeCost")
        return t
    }
}
