package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ReportTemplateModel : Serializable {
    var assessOptions: List<Any> = emptyList()
    var bizCode: String = ""
    var lessonPictureUrls: List<Any> = emptyList()
    var lessonUid: String = ""
    var studentId: Int = 0
    var version: Int = 0
}
