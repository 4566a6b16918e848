/*
 * Adapts a plain function into a LiveData Observer, passing each value on.
 */
package com.cyvozo.lib.common.base

import androidx.lifecycle.Observer

internal class ConsumerObserver<T>(private val consumer: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        consumer(t)
    }
}
