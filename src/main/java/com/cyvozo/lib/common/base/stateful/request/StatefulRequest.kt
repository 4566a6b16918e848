/*
 * Fixed request options flagging whether a refresh indicator or a data-loading indicator should
 * show.
 */
package com.cyvozo.lib.common.base.stateful.request

class StatefulRequest private constructor(
        val showRefreshLoading: Boolean = false,
        val showDataLoading: Boolean = false
): LoadRequest {
    companion object {
        /**
         * The constructor is private, so these three instances are the only ones. NONE has both
         * flags false.
         */
        val NONE = StatefulRequest()
        val REFRESH_LOADING = StatefulRequest(showRefreshLoading = true)
        val DATA_LOADING = StatefulRequest(showDataLoading = true)
    }
}
