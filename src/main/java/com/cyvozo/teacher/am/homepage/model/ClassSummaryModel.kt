package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ClassSummaryModel : Serializable {
    var lessonSummaryCompletionRate: Int = 0
    var lessonSummaryPage: LessonSummaryPageBean? = null
    var teaNum: Int = 0
    class LessonSummaryPageBean : Serializable {
        var data: List<DataBean> = emptyList()
        class DataBean : Serializable {
            var classroomAssessment: Int = 0
            var knowledgepoint: List<Any> = emptyList()
            var lessonEndTime: Long = 0
            var lessonId: Int = 0
            var lessonStartTime: Long = 0
            var lessonType: String = ""
            var lessonUid: String = ""
            var remark: String = ""
            var studentName: String = ""
            var studentSubject: String = ""
            var voiceRemarkDurationSecond: Int = 0
            var voiceRemarkUrl: String = ""
        }
    }
}
