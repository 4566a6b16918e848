/*
 * Rx error consumer that prints each received throwable's stack trace.
 */
package com.cyvozo.teacher.am.teaching_hospital

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
