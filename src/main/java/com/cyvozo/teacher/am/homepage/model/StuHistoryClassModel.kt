/*
 * Holds a student's past lessons as DataBean rows, each with start and end timestamps, lesson ids
 * and type, the student's name, grade and subject, and knowledge points.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StuHistoryClassModel : Serializable {
    /**
     * Starts as an empty list, but the type still allows null.
     */
    var data: List<DataBean>? = emptyList()
    class DataBean : Serializable {
        var knowledgepoint: List<String?>? = null
        var lesEndTimeStamp: Long = 0
        var lesStartTimeStamp: Long = 0
        var lessonType: String? = null
        var studentName: String? = null
        var studentGrade: String? = null
        var studentSubject: String? = null
        var lessonMode: Int? = null
        var lessonId: Long? = null
        var lessonUid: String? = null
        var knowledgepointId: Int? = null
        var classState: Int? = null
    }
}
