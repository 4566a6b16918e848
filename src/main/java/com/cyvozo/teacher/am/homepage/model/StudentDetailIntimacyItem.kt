package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailIntimacyItem(
    var arg0: String? = null,
    var arg1: Any? = null,
    var arg2: String? = null
) : Serializable, HolderData {
    var label: String? = null
    var unit: Int? = null
    var value: String? = null
}
