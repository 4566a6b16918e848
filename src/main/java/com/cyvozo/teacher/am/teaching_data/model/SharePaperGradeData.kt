package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperGradeData(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: Boolean = false
) : Serializable, HolderData {
    var checked: Boolean = false
    var isExpanded: Boolean = false
    var label: String? = null
    var subItems: List<Any>? = null
}
