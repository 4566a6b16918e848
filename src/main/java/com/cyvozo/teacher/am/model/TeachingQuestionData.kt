package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingQuestionData : Serializable, HolderData {
    var id: Int? = null
    var name: String? = null
}
