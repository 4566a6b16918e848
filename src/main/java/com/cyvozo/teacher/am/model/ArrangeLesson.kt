/*
 * One arranged lesson with times as strings, student and subject fields, nullable ids and its
 * action bars.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ArrangeLesson : Serializable {
    var lessonStartTime: String? = null
    var stuId: Int? = null
    var studentName: String? = null
    var lessonType: String? = null
    var lessonMode: Int? = null
    var lessonUid: String? = null
    /**
     * Entries may be null, and the list itself may be null despite the empty default.
     */
    var knowledgepoint: List<String?>? = emptyList()
    var knowledgepointId: Int? = null
    var stuUserId: Int? = null
    var classState: Int? = null
    var stateCode: String? = null
    var lessonActionBars: List<LessonActionbar>? = emptyList()
    var lessonEndTime: String? = null
    var grade: String? = null
    var studentGrade: String? = null
    var subject: String? = null
    var studentSubject: String? = null
    /**
     * Kept apart from lessonMode; neither is derived from the other.
     */
    var lessonModel: Int? = null
}
