package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class LessonMessageEvent @JvmOverloads constructor(
    var courseId: Int = 0,
    var lessonId: Any? = null
) : Serializable, BusEvent {
    var type: Int = 0
}
