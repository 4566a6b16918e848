/*
 * Serializable wrapper of a nullable personCourseList of part-time lessons.
 */
package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class SmartTestLessonPartTimeListModel : Serializable {
    var personCourseList: List<SmartTestLessonPartTimeModel>? = null
}
