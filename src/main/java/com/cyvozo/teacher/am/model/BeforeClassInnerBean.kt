/*
 * One lesson entry, grouped under string keys in AfterClassReviewBean and BeforeClassPrepareBean;
 * start and end are numeric here, unlike ArrangeLesson's strings.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class BeforeClassInnerBean : Serializable {
    var lessonType: String? = null
    var lessonMode: Int? = null
    var lessonUid: String? = null
    var knowledgepoint: List<String?>? = emptyList()
    var knowledgepointId: Int? = null
    var stuUserId: Int? = null
    var classState: Int? = null
    var stateCode: String? = null
    var lessonActionBars: List<LessonActionbar>? = emptyList()
    var lesStartTime: Long? = null
    var lesEndTime: Long? = null
    var studentName: String? = null
    var studentGrade: String? = null
    /**
     * A Long, while knowledgepointId and homeWorkId are Int.
     */
    var lessonId: Long? = null
    var studentSubject: String? = null
    var homeWorkId: Int? = null
    var homeWorkName: String? = null
}
