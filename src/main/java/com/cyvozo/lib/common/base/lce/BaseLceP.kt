/*
 * Presenter base for list pages that runs a list-loading Observable and mirrors its progress onto
 * the view. withDataLoading makes subscription show loading, each emission show the data view and
 * an error show the error state; loadData applies it, then forwards results to the view's finished
 * or failed callbacks.
 */
package com.cyvozo.lib.common.base.lce

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseP
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * @description：列表基类
 */
abstract class BaseLceP<V : BaseLceV> : BaseP<V>() {

    fun loadData(pullToRefresh: Boolean, observable: Observable<List<HolderData>>) {
        // The wrapped hooks run first, so showDataView comes before onLoadDataFinished for each
        // list.
        observable.withDataLoading(pullToRefresh).subscribe({
            view.onLoadDataFinished(it)
        }, {
            view.onLoadDataFailed(it)
        }).autoDispose()
    }

    /**
     * 统一处理数据状态
     *
     * @param pullToRefresh 是否下拉刷新
     */
    fun <T : Any> Observable<T>.withDataLoading(pullToRefresh: Boolean = false): Observable<T> {
        return this.compose(object : ObservableTransformer<T, T> {
            override fun apply(upstream: Observable<T>): Observable<T> {
                return upstream.doOnSubscribe {
                    view.showLoading(pullToRefresh)
                }.doOnNext {
                    view.showDataView()
                }.doOnError {
                    view.showError(it, pullToRefresh)
                }
            }
        })
    }

}
