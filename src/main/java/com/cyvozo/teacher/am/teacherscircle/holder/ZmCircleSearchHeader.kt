package com.cyvozo.teacher.am.teacherscircle.holder

import com.cyvozo.lib.common.adapter.HolderData

/**
 * Section title of the circle search results; showTopSpace separates it from a section above.
 */
data class ZmCircleSearchHeader(val type: Int, val showTopSpace: Boolean = false) : HolderData {

    fun displayLabel() = when (type) {
        1 -> "星桥讲师"
        2 -> "名校老师"
        3 -> "星桥话题"
        4 -> "星桥标签"
        else -> ""
    }
}
