/*
 * Footer row data whose type code picks a "see more" label: types 1–4 each map to one label, and
 * any other value yields an empty label.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import com.cyvozo.lib.common.adapter.HolderData

data class ZmCircleSearchFooter(val type: Int) : HolderData {

    fun displayLabel() = when(type) {
        1 -> "查看更多星桥讲师"
        2 -> "查看更多名校老师"
        3 -> "查看更多星桥话题"
        4 -> "查看更多星桥标签"
        else -> ""
    }
}
