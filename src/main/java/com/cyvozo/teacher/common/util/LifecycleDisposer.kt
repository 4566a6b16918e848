/*
 * Ties an Rx Disposable to a LifecycleOwner. It is disposed at once if the owner is already
 * destroyed; otherwise an observer disposes it on ON_DESTROY and then removes itself. add is
 * another name for removeOnDestroy, and mainThread hands out Android's main-thread scheduler.
 */
package com.cyvozo.teacher.common.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** Disposes subscriptions when their screen is destroyed. */
object LifecycleDisposer {
    /** Without an owner the subscription runs to its end. */
    @JvmStatic
    fun removeOnDestroy(lifecycleOwner: LifecycleOwner?, disposable: Disposable) {
        val lifecycle = lifecycleOwner?.lifecycle ?: return
        // An observer added after destruction receives no further events, so disposing here is the
        // only chance.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    disposable.dispose()
                }
            }
        })
    }

    @JvmStatic
    fun add(lifecycleOwner: LifecycleOwner?, disposable: Disposable) = removeOnDestroy(lifecycleOwner, disposable)

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
