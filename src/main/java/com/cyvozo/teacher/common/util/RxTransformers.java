package com.cyvozo.teacher.common.util;

import f.a.e1.b;
import f.a.s0.d.a;
import f.a.t0.f_2;

/**
 * RxJava 变换器
 */
public class RxTransformers {

    /**
     * 订阅和回调使用同一个调度器的转化器
     */
    public static <T> f.a.h0<T, T> ioToMain() {
        // Unlike ioToAndroidMain, the callbacks stay on the same scheduler as the subscription.
        return new f.a.h0<T, T>() {
            @Override
            public f.a.g0<T> apply(@f_2 f.a.b0<T> upstream) {
                return upstream.c(b.b()).a(b.b());
            }
        };
    }

    /**
     * 回调切换到 Android 主线程的转化器
     */
    public static <T> f.a.h0<T, T> ioToAndroidMain() {
        return new f.a.h0<T, T>() {
            @Override
            public f.a.g0<T> apply(@f_2 f.a.b0<T> upstream) {
                // Only the callbacks move to the main thread. The upstream work still runs on
                // b.b().
                return upstream.c(b.b()).a(a.a());
            }
        };
    }
}
