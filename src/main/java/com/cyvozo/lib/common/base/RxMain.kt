package com.cyvozo.lib.common.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Upstream work runs on Schedulers.io(); results arrive on the Android main thread.
 */
fun <T> Observable<T>.postMain(): Observable<T> {
    return compose<T> { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}

fun <T> Observable<T>.io(): Observable<T> = postMain()
