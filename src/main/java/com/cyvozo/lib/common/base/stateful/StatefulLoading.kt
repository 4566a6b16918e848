package com.cyvozo.lib.common.base.stateful

import io.reactivex.Observable

/**
 *
 * 对一个Observable做加载的时候的切换状态界面的变换
 *
 * @param T [Observable]
 * @param iStateful 状态显示对象
 * @return [Observable]
 */
fun <T> Observable<T>.withDataLoading(iStateful: IStateful): Observable<T> {
    // The loading view shows on subscribe and the data view on every onNext, so each emission
    // switches to it again. On error the view gets the throwable's toString(), not only its
    // message.
    return compose {
        it.doOnSubscribe {
            iStateful.showDataLoading()
        }.doOnNext {
            iStateful.showDataView()
        }.doOnError {
            iStateful.showErrorView(it.toString())
        }
    }
}

/**
 * 要不要包含数据界面的更新？
 * @param T [Observable]
 * @param iStateful 状态显示对象
 * @param showDataLoading 是否跟进包含数据状态的view状态变化
 * @return [Observable]
 */
fun <T> Observable<T>.maybeWithDataLoading(iStateful: IStateful, showDataLoading: Boolean): Observable<T> {
    // When false, the same Observable is returned unchanged, with no state switching.
    return if (showDataLoading) withDataLoading(iStateful) else this
}
