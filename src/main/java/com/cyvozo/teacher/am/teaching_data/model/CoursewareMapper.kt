package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel

/** The same courseware as a public courseware row for the viewer. */
fun Courseware.toCourseWareModel(): CourseWareModel = CourseWareModel().also {
    it.coursewareId = coursewareId?.toIntOrNull() ?: 0
    it.coursewareType = coursewareType ?: -1
    it.name = coursewareName
    it.ownerType = CourseWareModel.PUBLIC_COURSE_WARE
}
