/*
 * Error handler for RxJava subscriptions that only prints the stack trace.
 */
package com.cyvozo.teacher.am.student_clock_in

import io.reactivex.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
    }

}
