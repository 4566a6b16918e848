package com.cyvozo.teacher.am.prepare_lesson.model

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel

/** What preparing a test lesson needs: the lesson's knowledge point, grade and subject, and the chosen courseware. */
data class PrepareLessonTestData(
    val knowledgeId: Int,
    val grade: String,
    val gradeId: Int?,
    val subject: String,
    val subjectId: Int?,
    val courseWareList: List<CourseWareModel>?,
    val isVScreenLesson: Boolean,
    val isChildFlag: Boolean? = null
) {
    val selectedList: List<CourseWareModel>? get() = courseWareList
    val childFlag: Boolean? get() = isChildFlag
}
