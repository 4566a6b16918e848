package com.cyvozo.teacher.am.homepage

import f.a.x0.g

/**
 * Shared error handler: it only prints the stack trace, so the error goes no further.
 */
internal object PrintErrorConsumer : g<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
