package com.cyvozo.lib.common.base.lce

/**
 * This cast is unchecked and throws ClassCastException unless getLceDelegate() returns a
 * PagingLceDelegate. The same instance is returned after block runs.
 */
fun BaseLceV.applyInPagingLceDelegate(block: PagingLceDelegate.() -> Unit): PagingLceDelegate {
    val lceDelegate = getLceDelegate() as PagingLceDelegate
    lceDelegate.block()
    return lceDelegate
}

@JvmName("applyInPagingLceDelegateOf")
fun applyInPagingLceDelegate(baseLceV: BaseLceV, block: PagingLceDelegate.() -> Unit): PagingLceDelegate = baseLceV.applyInPagingLceDelegate(block)
