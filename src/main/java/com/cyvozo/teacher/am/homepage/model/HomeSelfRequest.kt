/*
 * Wraps a LibertyTestLessonModel for the home list and copies the fields the card shows. create
 * does the mapping: studentGrade becomes grade, bookVersionName becomes edition, and so on. A null
 * studentTarget becomes an empty target.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel

/** A test lesson from the self-service square, shown on the home page. */
class HomeSelfRequest(
    var model: LibertyTestLessonModel,
    var grade: String?,
    var edition: String?,
    var knowledgePoint: String?,
    var lessonStartTime: Long?,
    var lessonEndTime: Long?,
    var target: String,
    var watchCount: Int?,
    var specialFlag: String?
) : HolderData {
    companion object {
        @JvmStatic
        fun create(m: LibertyTestLessonModel) = HomeSelfRequest(m, m.studentGrade, m.bookVersionName, m.knowledgePointName,
            m.lessonStart, m.lessonEnd, m.studentTarget.orEmpty(), m.viewsNumber, m.lessonLabel)
    }
}
