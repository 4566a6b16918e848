package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class LessonIds @JvmOverloads constructor(
    var lessonList: Any? = null
) : Serializable {
    var lessonIds: List<Any>? = null
}
