/*
 * Resolves the Activity behind a Context by unwrapping ContextWrapper base contexts, and finds the
 * FragmentActivity for a BaseView that is either a Fragment or the activity itself.
 */
@file:JvmName("ContextExKt")

package com.cyvozo.lib.common.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 如果是Activity，直接返回，如果是ContextWrapper则递归找到Activity返回
 */
tailrec fun Context.asActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.asActivity()
    else -> null
}

/**
 * BaseView 的Activity 有两种，因为 Fragment 自身也是
 */
fun com.cyvozo.lib.common.base.BaseView.findActivity(): FragmentActivity? {
    // A Fragment gives its host activity, which is null while it is detached; any other BaseView
    // is cast straight to FragmentActivity.
    return if (this is Fragment) this.activity else this as FragmentActivity
}
