package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ReportTemplateModel : Serializable {
    var assessOptions: List<Any> = emptyList()
    var bizCode: Int = 0
    var lessonPictureUrls: List<Any> = emptyList()
    var lessonUid: Int = 0
    var studentId: Int = 0
    var version: String = ""
}
