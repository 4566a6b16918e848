package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailEvaluation(
    var stuId: Int? = null,
    var name: Any? = null,
    var arg2: String? = null,
    var arg3: Any? = null,
    var remark: Any? = null,
    var arg5: Any? = null,
    var arg6: Any? = null,
    var arg7: Any? = null,
    var arg8: Any? = null,
    var arg9: Any? = null,
    var lessonUid: Int? = null,
    var arg11: Any? = null,
    var lessonType: Int? = null
) : Serializable, HolderData {
    var content: String? = null
    var courseContent: String? = null
    var date: String? = null
    var hasEvaluation: Int? = null
    var lessonId: Int? = null
    var lessonMode: Int? = null
    var rate: String? = null
    var starLevel: Int? = null
    var stuName: String? = null
    var tagList: Int? = null
}
