package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SubjectHolderData(
    var name: String? = null,
    var selected: Boolean = false,
    var index: Any? = null,
    var subjectId: Any? = null,
    var id: Int? = null
) : Serializable, HolderData
