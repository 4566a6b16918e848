package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ExamPoint(
    var index: String? = null,
    var arg1: Any? = null,
    var arg2: String? = null,
    var arg3: Any? = null
) : Serializable, HolderData {
    var description: String? = null
    var id: Int? = null
    var title: String? = null
}
