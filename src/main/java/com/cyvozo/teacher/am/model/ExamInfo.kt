package com.cyvozo.teacher.am.model

import java.io.Serializable

class ExamInfo : Serializable {
    var eiid: String? = null
}
