package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailEvaluation(
    var stuId: Int? = null,
    var name: Any? = null,
    var content: String? = null,
    var courseContent: String? = null,
    var remark: Any? = null,
    var date: String? = null,
    var hasEvaluation: Int? = null,
    var lessonId: Int? = null,
    var lessonMode: Int? = null,
    var rate: String? = null,
    var lessonUid: Int? = null,
    var starLevel: Int? = null,
    var lessonType: Int? = null
) : Serializable, HolderData {
    var stuName: String? = null
    var tagList: Int? = null
}
