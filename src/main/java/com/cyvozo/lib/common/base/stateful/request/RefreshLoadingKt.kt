/*
 * Extensions that tie an Observable's lifecycle to an IRefreshLoading, either always or only when
 * a flag asks for it.
 */
package com.cyvozo.lib.common.base.stateful.request

import io.reactivex.Observable

/**
 * Subscribing calls showLoading, each item sets refreshing to true and an error sets it to false.
 * Completion calls nothing.
 */
fun <T> Observable<T>.withRefreshLoading(iRefreshLoading: IRefreshLoading): Observable<T> {
    return compose {
        it.doOnSubscribe { iRefreshLoading.showLoading() }
                .doOnNext { iRefreshLoading.setRefreshing(true) }
                .doOnError { iRefreshLoading.setRefreshing(false) }
    }
}

fun <T> Observable<T>.maybeWithRefreshLoading(
        iRefreshLoading: IRefreshLoading,
        showRefreshLoading: Boolean
): Observable<T> {
    return if(showRefreshLoading) withRefreshLoading(iRefreshLoading) else this
}
