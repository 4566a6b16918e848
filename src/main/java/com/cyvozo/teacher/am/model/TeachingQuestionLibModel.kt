package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingQuestionLibModel(
    var knowledgeList: List<Any>? = null,
    var recentUpdateAmount: Int? = null
) : Serializable, HolderData
