/*
 * Two ObservableTransformer factories to pass to compose(). Both move subscription onto the io
 * scheduler; ioToMain also delivers results on io, and only ioToAndroidMain switches delivery to
 * the Android main thread.
 */
package com.cyvozo.teacher.common.util;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

/**
 * RxJava 变换器
 */
public class RxTransformers {

    /**
     * 订阅和回调使用同一个调度器的转化器
     */
    public static <T> io.reactivex.ObservableTransformer<T, T> ioToMain() {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(@NonNull io.reactivex.Observable<T> upstream) {
                // Downstream callbacks run on an io thread, so they must not touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    /**
     * 回调切换到 Android 主线程的转化器
     */
    public static <T> io.reactivex.ObservableTransformer<T, T> ioToAndroidMain() {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(@NonNull io.reactivex.Observable<T> upstream) {
                // Use this one when downstream code updates the UI.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
