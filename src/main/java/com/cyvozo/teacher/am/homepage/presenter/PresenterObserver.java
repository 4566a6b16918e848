/*
 * Base observer for the presenters in this package. onSubscribe hands each subscription to the
 * given presenter's disposables, so clearing them cancels the request. onComplete does nothing,
 * and subclasses supply onSuccess and onFailure.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;

import io.reactivex.disposables.Disposable;

/** ZmTeacherObserver whose subscription is held (and released) by the given presenter. */
abstract class PresenterObserver<T> extends ZmTeacherObserver<T> {
    private final DisposablePresenter<?> presenter;

    PresenterObserver(DisposablePresenter<?> presenter) {
        this.presenter = presenter;
    }

    /**
     * Replaces the superclass method without calling it; the only work here is registering the
     * subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onComplete() {
    }
}
