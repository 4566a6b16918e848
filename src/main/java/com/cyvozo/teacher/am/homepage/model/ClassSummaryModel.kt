/*
 * A nested serializable model of a paged lesson-summary answer. The top level holds a completion
 * rate and a count. LessonSummaryPageBean holds one page of rows with its page number and page
 * count. Each DataBean row holds a lesson's times, ids, student, remark and voice-remark details.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ClassSummaryModel : Serializable {
    var lessonSummaryCompletionRate: Int = 0
    /**
     * WithoutSummaryLessonMapper maps rows from this page's data, so when this field is null it
     * returns no cards.
     */
    var lessonSummaryPage: LessonSummaryPageBean? = null
    var teaNum: Int = 0
    class LessonSummaryPageBean : Serializable {
        var data: List<DataBean> = emptyList()
        var pageNo: Int = 0
        var pageCount: Int = 0
        class DataBean : Serializable {
            var classroomAssessment: Int = 0
            var knowledgepoint: List<String?>? = null
            var lessonEndTime: String? = null
            var lessonId: Long? = null
            var lessonStartTime: String? = null
            var lessonType: String = ""
            var lessonUid: String = ""
            var remark: String = ""
            var studentName: String = ""
            var studentSubject: String = ""
            /**
             * The voice remark's length in seconds, 0 when none is given.
             */
            var voiceRemarkDurationSecond: Int = 0
            var voiceRemarkUrl: String = ""
            var lessonMode: Int? = null
            var stuUserId: Int? = null
            var stateCode: String? = null
        }
    }
}
