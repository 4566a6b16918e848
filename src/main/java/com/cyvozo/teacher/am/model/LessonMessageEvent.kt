package com.cyvozo.teacher.am.model

import java.io.Serializable

class LessonMessageEvent @JvmOverloads constructor(
    var courseId: Int = 0,
    var lessonId: Any? = null
) : Serializable {
    var type: Int = 0
}
