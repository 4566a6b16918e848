package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SubjectHolderData(
    var value: Any? = null,
    var arg1: Any? = null,
    var index: Any? = null,
    var subjectId: Any? = null,
    var id: Int? = null
) : Serializable, HolderData {
    var name: String? = null
    var selected: Boolean = false
}
