/*
 * A course evaluation holding questions, a remark, a star level and one tags string.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CourseEvaluateModel : Serializable {
    var questions: List<String> = emptyList()
    var remark: String = ""
    var starLevel: Int = 0
    var tags: String = ""
}
