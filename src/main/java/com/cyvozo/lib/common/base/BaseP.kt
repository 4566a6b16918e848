/*
 * Presenter base that ties Rx subscriptions to the view's lifecycle. Disposables collect in one
 * shared CompositeDisposable, and autoDispose registers the presenter as an observer of the view's
 * lifecycle. onDestroy then disposes everything and unregisters the presenter. After that, the
 * next added disposable starts a fresh composite.
 */
package com.cyvozo.lib.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hannesdorfmann.mosby3.mvp.MvpNullObjectBasePresenter
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseP<V : BaseV> : MvpNullObjectBasePresenter<V>(), DefaultLifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = null
    private var observerAdded = false

    /**
     * A null or already disposed composite is replaced, because adding to a disposed composite
     * would dispose the new item at once.
     */
    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable = compositeDisposable.let {
            if (it == null || it.isDisposed) CompositeDisposable().also {
                compositeDisposable = it
            }
            else it
        }.apply {
            add(disposable)
        }
    }

    fun Disposable.autoDispose() {
        if (!observerAdded) {
            view.lifecycle?.addObserver(this@BaseP)
        }
        addDisposable(this)
    }

    @JvmName("autoDisposeOf")
    fun autoDispose(disposable: Disposable) = disposable.autoDispose()

    fun disPoseAll() {
        compositeDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {

        compositeDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        owner.lifecycle.removeObserver(this)

    }

    /**
     * Returns the stream unchanged when the view has no activity or its activity does not
     * implement ActionLoading.
     */
    fun <T> Observable<T>.withActionLoading(): Observable<T> {
        val activity = view.getActivity()
        return if (activity == null || activity !is ActionLoading) this else withActionLoading(activity)
    }
}
