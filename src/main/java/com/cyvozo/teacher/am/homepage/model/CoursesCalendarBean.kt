/*
 * One date's entry, holding its courses and their class hours as a double.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CoursesCalendarBean : Serializable {
    var classHours: Double = 0.0
    var courses: List<CourseModel> = emptyList()
    var date: String = ""
}
