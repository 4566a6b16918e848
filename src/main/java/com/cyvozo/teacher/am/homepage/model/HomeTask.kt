package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeTask(
    var titleTask: Any? = null,
    var taskBeanList: Any? = null
) : Serializable, HolderData {
    var taskList: List<Any>? = null
    var title: Int? = null
}
