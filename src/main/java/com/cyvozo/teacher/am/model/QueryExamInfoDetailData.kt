package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class QueryExamInfoDetailData : Serializable {
    var duration: Int? = null
    var examInfoProfile: List<Any>? = null
    var name: String? = null
    var questionCount: Int? = null
    var state: Int? = null
    var totalScore: Int? = null
}
