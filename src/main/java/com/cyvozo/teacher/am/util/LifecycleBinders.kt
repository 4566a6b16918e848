package com.cyvozo.teacher.am.util

import androidx.lifecycle.LifecycleOwner
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.disposables.Disposable

/** Disposes a subscription when its page is destroyed. */
object FragmentUtils {
    @JvmStatic
    fun bindLifecycle(disposable: Disposable, owner: LifecycleOwner?) = disposable.removeOnDestroy(owner)
}

/** Disposes a subscription when its page is destroyed. */
object RxLifecycleBinder {
    @JvmStatic
    fun bind(disposable: Disposable, owner: LifecycleOwner?) = disposable.removeOnDestroy(owner)
}
