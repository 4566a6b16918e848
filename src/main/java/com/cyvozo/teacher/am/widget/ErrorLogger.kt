/*
 * Shared RxJava error consumer that prints each throwable's stack trace.
 */
package com.cyvozo.teacher.am.widget

import io.reactivex.functions.Consumer

internal class ErrorLogger : Consumer<Throwable> {
    companion object {
        val instance = ErrorLogger()
    }

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
