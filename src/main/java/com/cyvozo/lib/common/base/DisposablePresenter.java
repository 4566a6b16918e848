package com.cyvozo.lib.common.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import f.a.u0.b;

public class DisposablePresenter<V extends MvpView> extends com.hannesdorfmann.mosby3.mvp.c_2<V> {

    private b disposables;

    public void addDisposable(f.a.u0.c_2 disposable) {
        // A new container replaces the old one when none exists or when a() returns true.
        if (disposables == null || disposables.a()) {
            disposables = new b();
        }
        disposables.b(disposable);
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
