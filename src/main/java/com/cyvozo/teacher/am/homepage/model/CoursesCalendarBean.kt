package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CoursesCalendarBean : Serializable {
    var classHours: String = ""
    var courses: List<CourseModel> = emptyList()
    var date: String = ""
}
