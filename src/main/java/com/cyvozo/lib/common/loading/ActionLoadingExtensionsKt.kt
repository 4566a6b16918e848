/*
 * Shows the loading view when the Observable is subscribed and hides it after it terminates or is
 * disposed.
 */
package com.cyvozo.lib.common.loading

import io.reactivex.Observable

/**
 * 点击事件出现加载动作效果
 */
fun <T> Observable<T>.withActionLoading(iActionLoading: IActionLoading?): Observable<T> {
  return compose {
    it.doOnSubscribe {
      iActionLoading?.showActionLoading()
    }.doFinally {
      iActionLoading?.hideActionLoading()
    }
  }
}
