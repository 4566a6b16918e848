/*
 * Wraps the outcome of one load as an optional request, data and throwable. Success means only
 * that the throwable is null, so a result with null data still counts as success. The factories
 * build either side, and onSuccess and onFailure run a callback on the matching side and return
 * the same instance for chaining.
 */
package com.cyvozo.lib.common.view_model.stateful

import com.cyvozo.lib.common.base.stateful.request.LoadRequest

data class LoadResult<M>(val loadRequest: LoadRequest? = null, val data: M? = null, val throwable: Throwable? = null) {

    companion object {
        fun <T> success(request: LoadRequest?, data: T?) = LoadResult(request, data, null)
        fun <T> ofData(data: T?) = LoadResult(data = data)

        fun <T> failure(request: LoadRequest?, e: Throwable) = LoadResult<T>(request, null, e)
        fun <T> ofError(e: Throwable) = LoadResult<T>(throwable = e)
    }
    val isSuccess get() = throwable == null
    val isFailure get() = !isSuccess

    inline fun onFailure(action: (e: Throwable) -> Unit): LoadResult<M> {
        if (isFailure) {
            // isFailure means the throwable is set, so this assertion holds.
            action(throwable!!)
        }
        return this
    }
    inline fun onSuccess(action: (value: M?) -> Unit): LoadResult<M> {
        if (isSuccess) {
            action(data)
        }
        return this
    }
}
