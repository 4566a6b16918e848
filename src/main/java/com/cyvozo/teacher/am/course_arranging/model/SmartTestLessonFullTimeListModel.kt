/*
 * Serializable page of full-time test lessons plus a totalCount, both nullable.
 */
package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class SmartTestLessonFullTimeListModel : Serializable {
    var list: List<SmartTestLessonFullTimeModel>? = null
    var totalCount: Int? = null
}
