/*
 * Reduces a request's two indicator flags to one loading type, so a caller shows at most one
 * indicator.
 */
package com.cyvozo.lib.common.view_model.lce

import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.base.stateful.request.StatefulRequest

// 返回值：0 无加载，1 数据加载，2 刷新加载
fun LoadRequest.getLoadingType(): Int {
    // StatefulRequest and LceRequest follow the same rule; any other request type yields 0.
    when (this) {
        is StatefulRequest -> {
            return when {
                showDataLoading && !showRefreshLoading -> 1
                !showDataLoading && showRefreshLoading -> 2
                // A request with both flags set is rejected rather than resolved to one type.
                showDataLoading && showRefreshLoading -> throw IllegalArgumentException("can not load both dataLoading and refreshLoading")
                else -> 0
            }
        }
        is LceRequest -> {
            return when {
                showDataLoading && !showRefreshLoading -> 1
                !showDataLoading && showRefreshLoading -> 2
                showDataLoading && showRefreshLoading -> throw IllegalArgumentException("can not load both dataLoading and refreshLoading")
                else -> 0
            }
        }
        else -> {
            return 0
        }
    }
}
