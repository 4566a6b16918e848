package com.cyvozo.lib.common.base.stateful.loadable

import com.cyvozo.lib.common.base.stateful.request.LoadRequest

/**
 * A page that loads its data of type [M] on request and is told the outcome.
 */
interface ILoadable<M> {
    fun loadData(loadRequest: LoadRequest)

    fun onLoadDataSuccess(data: M?)

    fun onLoadDataFailed(throwable: Throwable, loadRequest: LoadRequest)
}
