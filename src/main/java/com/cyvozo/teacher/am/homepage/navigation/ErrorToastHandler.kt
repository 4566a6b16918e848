/*
 * An Rx error consumer that prints the stack trace, then toasts a network-error message when
 * isNetError holds and a generic fetch-failure message otherwise.
 */
package com.cyvozo.teacher.am.homepage.navigation

import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.isNetError
import io.reactivex.functions.Consumer

internal object ErrorToastHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        val message = if (t.isNetError()) "网络异常" else "获取失败"
        message.toast()
    }
}
