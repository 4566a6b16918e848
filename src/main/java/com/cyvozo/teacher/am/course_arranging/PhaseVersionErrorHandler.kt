/*
 * Error consumer for RxJava subscriptions that prints each received throwable's stack trace,
 * shared through INSTANCE.
 */
package com.cyvozo.teacher.am.course_arranging

import io.reactivex.functions.Consumer

internal class PhaseVersionErrorHandler<T> : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        internal val INSTANCE = PhaseVersionErrorHandler<Any>()
    }
}
