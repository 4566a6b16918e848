package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.toTimeMillis
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel

/** A smart-scheduled test lesson on the home page; model is the full-time or part-time lesson it shows. */
class HomeSmartSchedule(
    var model: SmartTestLessonModel,
    var grade: String?,
    var edition: String?,
    var knowledgePoint: String?,
    var lessonStartTime: Long?,
    var lessonEndTime: Long?,
    var deadline: Long?
) : HolderData {
    /** Milliseconds left to accept the lesson; a lesson without a deadline never runs out. */
    fun remainDuration(): Long = (deadline ?: Long.MAX_VALUE) - System.currentTimeMillis()

    companion object {
        @JvmStatic
        fun create(m: SmartTestLessonFullTimeModel) = HomeSmartSchedule(m, m.studentGrade, m.bookVersionName,
            m.knowledgePointName, m.lessonStart, m.lessonEnd, m.agreeDeadLine)

        @JvmStatic
        fun create(m: SmartTestLessonPartTimeModel) = HomeSmartSchedule(m, m.grade, m.bookVersionName, m.point,
            m.lessonStart?.toTimeMillis(), m.lessonEnd?.toTimeMillis(), null)
    }
}
