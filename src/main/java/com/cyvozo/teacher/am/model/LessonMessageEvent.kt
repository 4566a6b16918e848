package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

/** A lesson changed: type says how (4: the test lesson courseId left the square), lessonId which one. */
class LessonMessageEvent @JvmOverloads constructor(
    var type: Int = 0,
    var lessonId: Long = 0
) : Serializable, BusEvent {
    var courseId: Long? = null
}
