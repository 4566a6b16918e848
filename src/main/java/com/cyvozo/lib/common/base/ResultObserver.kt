/*
 * Sends each LoadResult to the success or error callback.
 */
package com.cyvozo.lib.common.base

import androidx.lifecycle.Observer
import com.cyvozo.lib.common.view_model.stateful.LoadResult

internal class ResultObserver<T>(private val consumer: (T) -> Unit, private val onError: (Throwable) -> Unit) : Observer<LoadResult<T>> {
    override fun onChanged(t: LoadResult<T>) {
        if (t.isSuccess) {
            consumer(t.data as T)
        }
        // Checked independently of isSuccess, so a result with both flags set calls both.
        if (t.isFailure) {
            onError(t.throwable!!)
        }
    }
}
