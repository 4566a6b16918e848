package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperGradeData(
    var checked: Boolean = false,
    var isExpanded: Boolean = false,
    var label: Boolean = false
) : Serializable, HolderData {
    var subItems: List<Any> = emptyList()
}
