package com.cyvozo.teacher.am.course_arranging.model

/** A lesson offered to part-time teachers; lessonStart is the start as text. */
class PartTimeCourseArrangeModel : CourseArrangeModel() {
    var lessonStart: String? = null
    var lessonStartTime: String? = null
    var lessonEndTime: String? = null
    var endTime: String? = null
}
