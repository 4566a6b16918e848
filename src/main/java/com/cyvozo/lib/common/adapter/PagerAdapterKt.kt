/*
 * Builds a BasePagerAdapter for the given view and runs the configuration block on it before
 * returning it.
 */
package com.cyvozo.lib.common.adapter

import com.cyvozo.lib.common.base.BaseV

typealias BlockPagerAdapter = BasePagerAdapter.() -> Unit

/**
 * 创建PagerAdapter
 */
inline fun createPagerAdapter(baseV: BaseV, block: BlockPagerAdapter): BasePagerAdapter {
    val adapter = BasePagerAdapter(baseV)
    adapter.block()
    return adapter
}
