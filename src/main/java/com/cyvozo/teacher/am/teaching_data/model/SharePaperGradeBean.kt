package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

/** One grade of students a paper can be shared with. */
class SharePaperGradeBean(
    var gradeId: Int? = null,
    var gradeName: String? = null,
    var students: List<Student>? = null
) : Serializable {
    class Student(var userId: Int? = null, var name: String? = null, var gradeId: Int? = null, var gradeName: String? = null) : Serializable
}
