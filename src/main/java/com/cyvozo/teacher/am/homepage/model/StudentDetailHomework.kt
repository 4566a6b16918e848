package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailHomework(
    var arg0: Any? = null,
    var arg1: Any? = null
) : Serializable, HolderData {
    var info: String? = null
    var list: String? = null
}
