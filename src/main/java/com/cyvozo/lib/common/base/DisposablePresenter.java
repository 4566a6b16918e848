package com.cyvozo.lib.common.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposablePresenter<V extends MvpView> extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<V> {

    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        // A new container replaces the old one when none exists or when it is already disposed.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Called from the base activity and fragment onDestroy.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
