/*
 * Rx error consumer that only prints the throwable's stack trace.
 */
package com.cyvozo.teacher.am.homework.presenter

import io.reactivex.functions.Consumer

object StackTraceLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
