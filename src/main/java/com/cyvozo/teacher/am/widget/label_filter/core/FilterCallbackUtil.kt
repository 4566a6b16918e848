package com.cyvozo.teacher.am.widget.label_filter.core

/** The default bodies of [FilterCallback] for Java implementers, which call them from their overrides. */
object FilterCallbackUtil {
    @JvmStatic
    fun onShow(callback: FilterCallback) {
    }

    @JvmStatic
    fun onDismiss(callback: FilterCallback, confirmed: Boolean) {
    }
}
