/*
 * Extension helpers for views. They find the right FragmentManager and start activities with
 * extras built from a bundle or key-value pairs. They also launch an activity whose result goes to
 * a one-shot callback registered on the host activity's result registry.
 */
@file:JvmName("BaseVKt")

package com.cyvozo.lib.common.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.UUID

/**
 * An activity gives its support manager and a fragment its child manager; any other view throws
 * IllegalStateException.
 */
val BaseV.fm: FragmentManager
    get() = when (this) {
        is FragmentActivity -> supportFragmentManager
        is Fragment -> childFragmentManager
        else -> throw IllegalStateException("find fm failed!")
    }

inline fun <reified T : Activity> BaseV.go2Next(
    flag: TransitionType = TransitionType.CAN_BACK,
    noinline bundleProcess: ((origin: Bundle) -> Unit)? = null
) {

    // The caller's lambda fills the bundle first; the bundle is then handed to flag.setExtras, and
    // that result is what gets launched.
    val bundle = Bundle()
    bundleProcess?.invoke(bundle)
    val extras = flag.setExtras(bundle)

    launchActivity(T::class.java, extras)
}

inline fun <reified T : Activity> BaseV.go2Next(vararg params:Pair<String,Any?>, flag: TransitionType = TransitionType.CAN_BACK) {
    flag.setExtras(bundleOf(*params))
    launchActivity(T::class.java, flag)
}

/**
 * 将结果通过 [callback] 返回
 */
inline fun <reified T : Activity> BaseV.launchForResult(vararg params:Pair<String,Any?>, crossinline callback:(activityResult: ActivityResult)->Unit){
    // 1. 构造intent
    Intent(getActivity(), T::class.java).run {
        putExtras(bundleOf(*params))
        // 2. 注册回调
        /**
         * [registerForActivityResult]只可在创建时调用
         * 具体见：
         * @see ActivityResultCaller
         * @see ActivityResultRegistry
         */
        val owner = this@launchForResult
        // A fragment borrows its activity's registry, so requireActivity throws if the fragment is
        // not attached.
        val registry = when (owner) {
            is FragmentActivity -> owner.activityResultRegistry
            is Fragment -> owner.requireActivity().activityResultRegistry
            else -> throw IllegalStateException("find registry failed!")
        }
        // Keyed registration needs no lifecycle but must be unregistered by hand. The launcher is
        // declared first so the callback can unregister it after the first result, and the random
        // key keeps separate calls apart.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = registry.register("launchForResult#" + UUID.randomUUID().toString(), ActivityResultContracts.StartActivityForResult()) { t ->
            launcher?.unregister()
            callback(t)
        }.apply {

            // 3. 启动
            launch(this@run)
        }
    }
}
