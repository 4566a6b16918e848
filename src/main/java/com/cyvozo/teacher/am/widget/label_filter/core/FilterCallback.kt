package com.cyvozo.teacher.am.widget.label_filter.core

/**
 * Only onConfirmed must be implemented. onShow and onDismiss are optional no-ops.
 */
interface FilterCallback {
    @JvmDefault
    fun onShow() {

    }

    fun onConfirmed(result: FilterMap)

    @JvmDefault
    fun onDismiss(confirmed: Boolean) {

    }
}
