package com.cyvozo.lib.common.view_model.stateful

/**
 * State of the pull-to-refresh header: loading, or finished with or without success.
 */
class RefreshLoading(val isLoading: Boolean, val success: Boolean) {
    companion object {
        fun loading() = RefreshLoading(true, false)
    }
}
