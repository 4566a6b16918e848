/*
 * Runs loading work in viewModelScope coroutines and reports its progress through two private
 * LiveData streams: one for the full-screen data state and one for pull-to-refresh. The enable
 * methods attach observers that forward each state to the given view callbacks. The with methods
 * emit a loading state, run the block, and then emit either success or an error. Because LiveData
 * replays its latest value to a new observer, enabling after a load has started still shows the
 * current state.
 */
package com.cyvozo.lib.common.view_model.stateful

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.cyvozo.lib.common.base.stateful.IStateful
import com.cyvozo.lib.common.base.stateful.request.IRefreshLoading
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.view_model.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class StatefulViewModel<M> : BaseViewModel() {
    private val dataLoading by lazy { MutableLiveData<DataLoading>() }

    private val refreshLoading by lazy { MutableLiveData<RefreshLoading>() }

    val data by lazy { MutableLiveData<LoadResult<M>>() }

    /**
     * Views see data states only while owner is active. A null iStateful turns the observer into a
     * no-op, and codes other than 1 to 3 are ignored.
     */
    fun enableDataLoading(owner: LifecycleOwner, iStateful: IStateful?) {
        dataLoading.observe(owner, Observer<DataLoading> {
            // state codes: 1 = loading, 2 = data shown, 3 = error
            when (it.state) {
                1 -> iStateful?.showDataLoading()
                2 -> iStateful?.showDataView()
                3 -> iStateful?.showErrorView(it.errMsg)
            }
        })
    }

    fun enableRefreshLoading(owner: LifecycleOwner, iRefreshLoading: IRefreshLoading?) {
        refreshLoading.observe(owner, Observer<RefreshLoading> {
            // A finished refresh hands its outcome to setRefreshing: true when the block
            // completed, false when it threw.
            if (it.isLoading) {
                iRefreshLoading?.showLoading()
            } else {
                iRefreshLoading?.setRefreshing(it.success)
            }
        })
    }

    suspend fun load(loadRequest: LoadRequest): LoadResult<M> {
        // Whatever loadData returns, including null, is wrapped as a success. Exceptions from
        // loadData reach the caller unwrapped.
        return LoadResult.success(loadRequest, loadData(loadRequest))
    }

    abstract suspend fun loadData(loadRequest: LoadRequest): M?

    fun withDataLoading(block: suspend CoroutineScope.() -> Unit) {
        withDataLoading(block, defaultErrorHandler)
    }

    fun withRefreshLoading(block: suspend CoroutineScope.() -> Unit) {
        withRefreshLoading(block, defaultErrorHandler)
    }

    /**
     * Only Exception is caught. The error state carries ex.message, which can be null.
     */
    fun withDataLoading(block: suspend CoroutineScope.() -> Unit, exceptionHandler: (ex: Throwable) -> Unit) {
        viewModelScope.launch {
            dataLoading.value = DataLoading.loading()
            try {
                block()

                // Reached only when block returns normally, so a failing block never shows the
                // data view.
                dataLoading.value = DataLoading.success()
            } catch (ex: Exception) {
                dataLoading.value = DataLoading(3, ex.message)
                exceptionHandler(ex)
            }
        }
    }

    fun withRefreshLoading(block: suspend CoroutineScope.() -> Unit, exceptionHandler: (ex: Throwable) -> Unit) {
        viewModelScope.launch {
            refreshLoading.value = RefreshLoading.loading()
            try {
                block()

                refreshLoading.value = RefreshLoading(false, true)
            } catch (ex: Exception) {
                refreshLoading.value = RefreshLoading(false, false)
                exceptionHandler(ex)
            }
        }
    }
}
