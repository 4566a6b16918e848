package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperStudentData(
    var checked: Boolean = false,
    var gradeId: Int? = null,
    var label: String? = null,
    var arg3: Any? = null,
    var arg4: Boolean = false
) : Serializable, HolderData
