/*
 * Serializable paging request taking startAt, lessonNum and testModes in the constructor, with
 * from, size and status set afterwards.
 */
package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class SmartTestLessonPartTimeBody(
    var startAt: Int = 0,
    var lessonNum: Int = 0,
    var testModes: Int? = null
) : Serializable {
    var from: Int = 0
    var size: Int? = null
    var status: Int? = null
}
