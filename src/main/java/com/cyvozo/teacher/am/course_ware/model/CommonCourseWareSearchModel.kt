/*
 * One page of courseware search results with its total count, an empty list and zero by default.
 */
package com.cyvozo.teacher.am.course_ware.model

import java.io.Serializable

class CommonCourseWareSearchModel : Serializable {
    var data: List<PublicCourseWareModel> = emptyList()
    var total: Int = 0
}
