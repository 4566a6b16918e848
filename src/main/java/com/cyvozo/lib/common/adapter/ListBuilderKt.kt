package com.cyvozo.lib.common.adapter

/**
 * 使列表构建可以流畅的书写
 */
typealias BuildList = MutableList<HolderData>.() -> Unit

private inline fun <reified T : HolderData> getHolderTypeId() = T::class.java.name.hashCode()

/**
 * Adapter数据源构建
 */
inline fun buildList(block: BuildList): List<HolderData> {
    // The block fills this mutable list, which is then handed back typed as a read-only List.
    val tempList = ArrayList<HolderData>()
    tempList.block()
    return tempList
}
