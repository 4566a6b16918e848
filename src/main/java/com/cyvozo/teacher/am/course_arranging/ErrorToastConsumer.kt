/*
 * Prints the throwable's stack trace, then toasts a network-error message when isNetError says so,
 * or a generic fetch-failed message otherwise.
 */
package com.cyvozo.teacher.am.course_arranging

import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.isNetError
import io.reactivex.functions.Consumer

internal object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        (if (t.isNetError()) "网络异常" else "获取失败").toast()
    }
}
