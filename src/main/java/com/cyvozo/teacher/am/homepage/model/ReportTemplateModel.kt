package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/**
 * A report template for a lesson: biz code, lesson uid, student id and version. It also lists
 * labelled assessment options and lesson picture URLs, both empty by default.
 */
class ReportTemplateModel : Serializable {
    var assessOptions: List<AssessOption> = emptyList()
    var bizCode: String = ""
    var lessonPictureUrls: List<LessonPictureUrl> = emptyList()
    var lessonUid: String = ""
    var studentId: Int = 0
    var version: Int = 0

    class AssessOption : Serializable {
        var label: String? = null
    }

    class LessonPictureUrl : Serializable {
        var url: String? = null
    }
}
