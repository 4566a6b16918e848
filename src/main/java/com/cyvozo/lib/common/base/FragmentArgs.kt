package com.cyvozo.lib.common.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Replaces any existing arguments with a new bundle and returns the fragment for chaining.
 */
fun Fragment.putArg(bundleProcess:(Bundle) -> Unit):Fragment{
    Bundle().let {
        bundleProcess(it)
        this.arguments = it
        return this
    }
}

/**
 * Keeps the concrete fragment type, so chained calls need no cast.
 */
fun <T:Fragment> T.putArg(vararg params:Pair<String,Any>):T{
    arguments=bundleOf(*params)
    return this
}
