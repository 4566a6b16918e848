package com.cyvozo.teacher.am.personal

import com.cyvozo.lib.common.adapter.HolderData

/**
 * 一条违规记录：日期、类型、处理结果、是否失效及详情
 */
class ViolationRecordItem(
    val date: String,
    val type: String,
    val result: String,
    val invalid: Boolean,
    val list: MutableList<ViolationRecordDetail>
) : HolderData
