/*
 * An RxJava error consumer that only prints the throwable's stack trace.
 */
package com.cyvozo.teacher.am.homepage

import io.reactivex.functions.Consumer

internal object PrintErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
