package com.cyvozo.lib.common.view_model.lce

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.view_model.stateful.StatefulViewModel

/**
 * View model of a list page: loads one page of items for an [LceRequest].
 */
abstract class LceViewModel : StatefulViewModel<List<HolderData>>() {

    override suspend fun loadData(loadRequest: LoadRequest): List<HolderData>? = loadData(loadRequest as LceRequest)

    abstract suspend fun loadData(lceRequest: LceRequest): List<HolderData>?

    /**
     * For pages whose loads return no fixed number of rows: a short page says nothing, only an
     * empty one ends loading more.
     */
    fun enableNotFixedSizePage(owner: LifecycleOwner, lceV: BaseLceV) {
        data.observe(owner, Observer {
            if (it.isSuccess && it.data.isNullOrEmpty()) lceV.getLceDelegate().getAdapter().loadMoreEnd(lceV.goneLoadMoreView())
        })
    }
}
