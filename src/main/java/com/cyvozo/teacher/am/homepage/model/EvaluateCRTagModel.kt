package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class EvaluateCRTagModel : Serializable {
    var notOverallTags: List<Any> = emptyList()
    var overallTags: List<Any> = emptyList()
}
