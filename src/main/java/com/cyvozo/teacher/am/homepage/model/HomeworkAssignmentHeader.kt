package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeworkAssignmentHeader(
    var arg0: String? = null
) : Serializable, HolderData {
    var label: String? = null
}
