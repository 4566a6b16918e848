package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeTestLesson(
    var titleTest: Any? = null,
    var list: Any? = null
) : Serializable, HolderData {
    var lessonList: List<Any>? = null
    var title: Int? = null
}
