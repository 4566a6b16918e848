/*
 * Derives an item's view type from the hashCode of its runtime class name.
 */
package com.cyvozo.lib.common.adapter

/**
 * 获取ItemType
 */
object ItemTypeHelper {
  
  @JvmStatic
  fun getItemType(holderData: HolderData): Int {
    return holderData::class.java.name.hashCode()
  }
}
