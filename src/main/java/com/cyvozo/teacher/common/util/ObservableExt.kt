/*
 * Attaches RxJava disposables to a LifecycleOwner through LifecycleDisposer, in three call forms,
 * and subscribes Observables with the same registration.
 */
package com.cyvozo.teacher.common.util

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun Disposable.removeOnDestroy(lifecycleOwner: LifecycleOwner?) =
    LifecycleDisposer.removeOnDestroy(lifecycleOwner, this)

fun LifecycleOwner?.removeOnDestroy(disposable: Disposable) =
    LifecycleDisposer.removeOnDestroy(this, disposable)

/**
 * The JVM name avoids a clash with the Disposable extension, which compiles to the same parameter
 * list.
 */
@JvmName("removeOnDestroyOf")
fun removeOnDestroy(disposable: Disposable, lifecycleOwner: LifecycleOwner?) =
    LifecycleDisposer.removeOnDestroy(lifecycleOwner, disposable)

/**
 * Errors are only printed, and a null callback still subscribes.
 */
fun <T> Observable<T>.observe(lifecycleOwner: LifecycleOwner?, callback: ((T) -> Unit)? = null) =
        subscribe({ callback?.invoke(it) }, { it.printStackTrace() }).removeOnDestroy(lifecycleOwner)
