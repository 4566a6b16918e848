package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.homepage.model.CourseModel
import java.io.Serializable

class LessonMessageEvent @JvmOverloads constructor(
    var arg0: Int = 0,
    var lessonId: Any? = null
) : Serializable {
    var courseId: CourseModel? = null
    var type: Int = 0
}
