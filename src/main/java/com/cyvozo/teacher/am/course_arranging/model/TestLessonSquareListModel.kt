/*
 * A serializable list of LibertyTestLessonModel entries plus a nullable total count.
 */
package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class TestLessonSquareListModel : Serializable {
    var list: List<LibertyTestLessonModel>? = null
    var totalCount: Int? = null
}
