package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailLessonItem(
    var commonItem: String? = null,
    var lessonId: Int? = null,
    var lessonUid: Int? = null,
    var lessonMode: Int? = null,
    var courseType: Any? = null
) : Serializable, HolderData {
    var lessonType: Int? = null
}
