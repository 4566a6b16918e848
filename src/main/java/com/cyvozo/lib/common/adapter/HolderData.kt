/*
 * Marks an item as holder data whose item type comes from ItemTypeHelper unless overridden.
 */
package com.cyvozo.lib.common.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvozo.lib.common.data.IKeepProguard

interface HolderData : MultiItemEntity, IKeepProguard {
    override fun getItemType(): Int = ItemTypeHelper.getItemType(this)
}
