/*
 * The second level of the course-system tree, which holds its third-level children.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseSystemInfoSecond : Serializable {
    var courseSystemInfoThirds: List<CourseSystemInfoThird> = emptyList()
    var id: Int = 0
    var name: String = ""
}
