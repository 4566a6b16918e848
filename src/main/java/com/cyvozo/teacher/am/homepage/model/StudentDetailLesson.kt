package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailLesson(
    var arg0: Any? = null,
    var info: String? = null
) : Serializable, HolderData {
    var list: String? = null
}
