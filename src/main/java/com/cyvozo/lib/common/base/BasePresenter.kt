package com.cyvozo.lib.common.base

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Presenter whose subscriptions are kept and disposed with the page (see DisposablePresenter).
 */
open class BasePresenter<V : MvpView> : DisposablePresenter<V>()
