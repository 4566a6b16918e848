/*
 * Callbacks for a filter window, where only onConfirmed must be implemented and it receives the
 * result map.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

interface FilterCallback {
    fun onShow() {

    }

    fun onConfirmed(result: FilterMap)

    fun onDismiss(confirmed: Boolean) {

    }
}
