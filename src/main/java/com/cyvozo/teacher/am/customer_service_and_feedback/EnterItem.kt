package com.cyvozo.teacher.am.customer_service_and_feedback

import com.cyvozo.lib.common.adapter.HolderData

/**
 * 入口项：名称、图标、是否选中（EnterHolder 展示）
 */
class EnterItem(val name: String?, val icon: Int, var selected: Boolean = false) : HolderData
