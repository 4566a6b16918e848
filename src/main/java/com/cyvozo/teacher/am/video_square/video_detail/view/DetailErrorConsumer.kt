/*
 * Prints a failed detail load's stack trace; nothing else is done.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

import io.reactivex.functions.Consumer

internal object DetailErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
