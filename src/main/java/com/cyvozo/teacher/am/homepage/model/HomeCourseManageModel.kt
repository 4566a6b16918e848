/*
 * Holds the total and the class list. ChildCommonLessonMapper maps classListInfo into cards, and a
 * null list gives no cards.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomeCourseManageModel : Serializable {
    var total: Int? = null
    var classListInfo: List<CourseModel>? = emptyList()
}
