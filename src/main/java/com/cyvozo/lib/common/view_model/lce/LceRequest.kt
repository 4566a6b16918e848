/*
 * Describes one paged load with two loading-indicator flags; a request is on the first page when
 * pageIndex equals pageStart.
 */
package com.cyvozo.lib.common.view_model.lce

import com.cyvozo.lib.common.base.stateful.request.LoadRequest

data class LceRequest(var pageIndex: Int, var pageSize: Int, var pageStart: Int,
                      var showRefreshLoading: Boolean = false,
                      var showDataLoading: Boolean = false) : LoadRequest {

    fun isFirstPage(): Boolean {
        return pageIndex == pageStart
    }
}
