package com.cyvozo.lib.common.base.lce

/**
 * This cast is unchecked and throws ClassCastException unless getLceDelegate() returns an
 * LceDelegate2. The same instance is returned after block runs.
 */
fun BaseLceV.applyInLceDelegate2(block: LceDelegate2.() -> Unit): LceDelegate2 {
    val lceDelegate = getLceDelegate() as LceDelegate2
    lceDelegate.block()
    return lceDelegate
}

@JvmName("applyInLceDelegate2Of")
fun applyInLceDelegate2(baseLceV: BaseLceV, block: LceDelegate2.() -> Unit): LceDelegate2 = baseLceV.applyInLceDelegate2(block)
