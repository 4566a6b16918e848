/*
 * Dispatches a LoadRequest to a StatefulViewModel by its loading type. Each branch runs
 * viewModel.load in a coroutine and stores either the returned LoadResult or a failure built from
 * the caught exception in viewModel.data. Types 1 and 2 go through withDataLoading and
 * withRefreshLoading. Any other type value matches no branch, so nothing loads.
 */
package com.cyvozo.lib.common.view_model.stateful

import androidx.lifecycle.viewModelScope
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.view_model.lce.getLoadingType
import kotlinx.coroutines.launch

/**
 * 根据 [LoadRequest] 的加载类型处理加载
 */
fun LoadRequest.requestData(viewModel: StatefulViewModel<*>) {
    when (getLoadingType()) {
        // load without showing a loading view
        0 -> {
            viewModel.viewModelScope.launch {
                viewModel.data.value = try {
                    viewModel.load(this@requestData)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoadResult.failure(this@requestData, e)
                }
            }
        }
        // load while showing the data loading view
        1 -> {
            viewModel.withDataLoading(block = {
                viewModel.data.value = viewModel.load(this@requestData)
            }, exceptionHandler = {
                it.printStackTrace()
                viewModel.data.value = LoadResult.failure(this@requestData, it)
            })
        }
        // load while showing the refresh loading view
        2 -> {
            viewModel.withRefreshLoading(block = {
                viewModel.data.value = viewModel.load(this@requestData)
            }, exceptionHandler = {
                it.printStackTrace()
                viewModel.data.value = LoadResult.failure(this@requestData, it)
            })
        }
    }
}

/**
 * Without its own JVM name, this function would compile to the same static signature (LoadRequest,
 * StatefulViewModel) as the extension above, and the two would clash.
 */
@JvmName("requestDataFor")
fun requestData(loadRequest: LoadRequest, viewModel: StatefulViewModel<*>) = loadRequest.requestData(viewModel)
