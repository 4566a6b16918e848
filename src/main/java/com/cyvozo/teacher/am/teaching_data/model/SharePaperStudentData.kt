package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperStudentData(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null,
    var arg3: Any? = null,
    var arg4: Boolean = false
) : Serializable, HolderData {
    var checked: Boolean = false
    var gradeId: Int? = null
    var label: String? = null
}
