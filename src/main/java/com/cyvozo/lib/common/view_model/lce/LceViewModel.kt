package com.cyvozo.lib.common.view_model.lce

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.view_model.stateful.StatefulViewModel

/**
 * View model of a list page: loads one page of items for an [LceRequest].
 */
abstract class LceViewModel : StatefulViewModel<List<HolderData>>() {

    override suspend fun loadData(loadRequest: LoadRequest): List<HolderData>? = loadData(loadRequest as LceRequest)

    abstract suspend fun loadData(lceRequest: LceRequest): List<HolderData>?
}
