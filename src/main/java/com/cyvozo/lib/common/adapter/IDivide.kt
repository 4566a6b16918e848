package com.cyvozo.lib.common.adapter

/**
 * Divider below an item, drawn by [BaseItemDecoration]; a size of 0 means no divider.
 */
interface IDivide {
    fun divideColor(): Int
    fun divideLeftMargin(): Int
    fun divideRightMargin(): Int
    fun divideSize(): Int
}
