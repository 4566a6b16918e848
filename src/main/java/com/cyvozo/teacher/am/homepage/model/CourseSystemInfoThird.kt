/*
 * The third level of the course-system tree, which holds its fourth-level children.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseSystemInfoThird : Serializable {
    var courseSystemInfoFourths: List<CourseSystemInfoFourth> = emptyList()
    var id: Int = 0
    var name: String = ""
}
