/*
 * Row of a violation detail: a fixed label and value, plus mutable alpha and expand state.
 */
package com.cyvozo.teacher.am.personal

import com.cyvozo.lib.common.adapter.HolderData

/**
 * 违规记录详情的一行：标签与内容；alpha 随记录是否失效变化，isExpand 为折叠状态
 */
class ViolationRecordDetail(val label: String, val value: String) : HolderData {
    var alpha: Float = 1f
    var isExpand: Boolean = false
}
