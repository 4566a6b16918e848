package com.cyvozo.teacher.common.util

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs task on the main thread after delay ms and then every period ms, between start() and stop(); each run's
 * subscription replaces the last one. Everything ends with the owner.
 */
class IntervalTask(
    private val owner: LifecycleOwner,
    private val delay: Long,
    private val period: Long,
    private val task: () -> Disposable
) {
    private var timer: Disposable? = null
    private var current: Disposable? = null

    fun start() {
        if (timer?.isDisposed == false) return
        timer = Observable.interval(delay, period, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnDispose { current?.dispose() }
            .subscribe {
                current?.dispose()
                current = task()
            }
            .also { it.removeOnDestroy(owner) }
    }

    fun stop() {
        timer?.dispose()
        current?.dispose()
    }
}
