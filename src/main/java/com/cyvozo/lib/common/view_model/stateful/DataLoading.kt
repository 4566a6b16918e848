package com.cyvozo.lib.common.view_model.stateful

/**
 * State of the page's data view: 1 = loading, 2 = data shown, 3 = error (with its message).
 */
class DataLoading(val state: Int, val errMsg: String? = null) {
    companion object {
        fun loading() = DataLoading(1)

        fun success() = DataLoading(2)
    }
}
