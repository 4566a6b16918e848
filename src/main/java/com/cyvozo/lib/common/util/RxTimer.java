/*
 * Runs a callback on the main thread at a fixed period until cancelled. Starting again cancels the
 * running timer first, so one instance drives at most one timer.
 */
package com.cyvozo.lib.common.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timer on the main thread; each tick passes the tick count.
 */
public class RxTimer {

    public interface RxAction {
        void action(long number);
    }

    private Disposable disposable;

    public void startTimer(long periodMillis, RxAction action) {
        cancel();
        // Observable.interval emits 0, 1, 2 and so on, with the first tick one period after the
        // start and on a background scheduler; observeOn moves each tick to the main thread.
        disposable = Observable.interval(periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::action);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
