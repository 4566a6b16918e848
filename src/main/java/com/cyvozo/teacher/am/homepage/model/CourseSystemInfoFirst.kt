/*
 * The root of a four-level course-system tree. Each first level lists its second levels, which
 * hold thirds, which hold fourths. isSelected starts false.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseSystemInfoFirst : Serializable {
    var courseSystemInfoSeconds: List<CourseSystemInfoSecond> = emptyList()
    var childFlag: Int = 0
    var id: Int = 0
    var ilaFlag: Int = 0
    var name: String = ""
    var isSelected: Boolean = false
}
