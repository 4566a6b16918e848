package com.cyvozo.lib.common.adapter

/**
 * 使列表构建可以流畅的书写
 */
typealias BuildList = MutableList<HolderData>.() -> Unit

private inline fun <reified T : HolderData> getHolderTypeId() = T::class.java.name.hashCode()

/**
 * Adapter数据源构建
 */
inline fun buildList(block: BuildList): MutableList<HolderData> {
    // The block fills this mutable list, which is handed back as it is.
    val tempList = ArrayList<HolderData>()
    tempList.block()
    return tempList
}
