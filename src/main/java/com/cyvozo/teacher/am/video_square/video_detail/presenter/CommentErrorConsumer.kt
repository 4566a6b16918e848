/*
 * Prints a failed comment request's stack trace; nothing else is done.
 */
package com.cyvozo.teacher.am.video_square.video_detail.presenter

import io.reactivex.functions.Consumer

internal object CommentErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
