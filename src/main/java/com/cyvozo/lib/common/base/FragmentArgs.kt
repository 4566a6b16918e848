/*
 * Chainable helpers that set a fragment's arguments from a lambda or from key-value pairs and
 * return the same fragment; each call replaces any earlier arguments bundle.
 */
package com.cyvozo.lib.common.base

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Unlike the pair versions, here the caller fills a fresh Bundle directly.
 */
fun Fragment.putArg(bundleProcess:(Bundle) -> Unit):Fragment{
    Bundle().let {
        bundleProcess(it)
        this.arguments = it
        return this
    }
}

fun <T:Fragment> T.putArg(vararg params:Pair<String,Any>):T{
    arguments=bundleOf(*params)
    return this
}

/**
 * Same as [putArg]; values a Bundle cannot hold throw.
 */
fun <T : Fragment> T.putArgs(vararg params: Pair<String, Any?>): T {
    arguments = bundleOf(*params)
    return this
}

/**
 * This alias and those below all delegate to putArgs, so they give the same result.
 */
fun <T : Fragment> T.putParams(vararg params: Pair<String, Any?>): T = putArgs(*params)

fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = putArgs(*params)

@JvmName("putArgsTo")
fun <T : Fragment> putArgs(fragment: T, vararg params: Pair<String, Any?>): T = fragment.putArgs(*params)

object FragmentArgs {
    fun <T : Fragment> putArgs(fragment: T, vararg params: Pair<String, Any?>): T = fragment.putArgs(*params)

    fun <T : Fragment> putParams(fragment: T, vararg params: Pair<String, Any?>): T = fragment.putArgs(*params)
}
