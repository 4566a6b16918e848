package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeTodoWork(
    var titleTodo: Any? = null,
    var nun1: Any? = null,
    var nun2: Any? = null,
    var nun3: Any? = null,
    var nun4: Any? = null
) : Serializable, HolderData {
    var assignmentCount: String? = null
    var correctedCount: String? = null
    var prepareLessonCount: String? = null
    var summaryCount: String? = null
    var title: String? = null
}
