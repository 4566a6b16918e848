package com.cyvozo.teacher.am.prepare_lesson.model

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import java.io.Serializable

/** A courseware chosen (or suggested) for a test lesson. */
class TestLessonCourseWareListItem : Serializable {
    var coursewareId: Int = 0
    var coursewareType: Int = -1
    var encryptCoursewareId: String? = null
    var name: String? = null
    var suggest: Boolean? = null
    var templateStyle: Int = 0

    /** The same courseware as a public courseware row, keeping whether it was suggested. */
    fun toCourseWareModel(): CourseWareModel = CourseWareModel().also {
        it.coursewareId = coursewareId
        it.coursewareType = coursewareType
        it.encryptCoursewareId = encryptCoursewareId
        it.name = name
        it.ownerType = CourseWareModel.PUBLIC_COURSE_WARE
        it.templateStyle = templateStyle
        it.isSuggest = suggest == true
    }
}
