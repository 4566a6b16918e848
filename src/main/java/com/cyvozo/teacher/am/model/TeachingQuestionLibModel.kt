package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingQuestionLibModel(
    var arg0: Any? = null,
    var recentUpdateAmount: Int? = null
) : Serializable, HolderData {
    var knowledgeList: List<Any>? = null
}
