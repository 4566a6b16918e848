/*
 * Presenter base that keeps the latest loaded value in mData and drives one load through optional
 * state transforms bound to its view. loadData reads the request's two flags to decide whether the
 * view switches between its loading, data and error screens and whether refresh loading is shown.
 * It then hands the outcome to the view as an ILoadable. The two protected extensions only fix the
 * view as the state target for the top-level helpers of the same name.
 */
package com.cyvozo.lib.common.base.stateful

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.base.stateful.loadable.ILoadable
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.base.stateful.request.StatefulRequest
import com.cyvozo.lib.common.base.stateful.request.maybeWithRefreshLoading
import io.reactivex.Observable

/**
 * 有状态的[BaseP]
 * @param V [StatefulV]
 * @param M 数据
 *
 */
abstract class StatefulP<V : StatefulV, M> : BaseP<V>() {
    /**
     * 数据变量
     */
    protected var mData: M? = null

    /**
     * 添加刷新状态监听
     * @param showRefreshLoading 是否显示刷新状态
     */
    protected fun <T> Observable<T>.maybeWithRefreshLoading(showRefreshLoading: Boolean): Observable<T> =
            maybeWithRefreshLoading(view, showRefreshLoading)

    /**
     * 添加包含状态监听
     * @param showDataLoading 是否显示数据加载状态
     */
    protected fun <T> Observable<T>.maybeWithDataLoading(showDataLoading: Boolean): Observable<T> =
            maybeWithDataLoading(view, showDataLoading)

    /**
     * 获取数据
     * @param observable [Observable]
     * @param loadRequest [LoadRequest]
     */
    @Suppress("UNCHECKED_CAST")
    open fun loadData(observable: Observable<M>, loadRequest: LoadRequest) {
        // The cast means every LoadRequest passed here must be a StatefulRequest; any other kind
        // fails with a ClassCastException before anything subscribes.
        observable.maybeWithDataLoading((loadRequest as StatefulRequest).showDataLoading)
                .maybeWithRefreshLoading(loadRequest.showRefreshLoading)
                .subscribe({
                    // mData is set before the view is told. The ILoadable<M> casts are unchecked,
                    // so a view not implementing ILoadable fails only when a result arrives. A
                    // failure passes the original request back with the error.
                    mData = it

                    (view as ILoadable<M>).onLoadDataSuccess(it)
                }, {
                    (view as ILoadable<M>).onLoadDataFailed(it, loadRequest)
                }).autoDispose()

    }
}
