package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeTodayLesson(
    var label: String? = null,
    var unit: String? = null,
    var value: String? = null,
    var arg3: Any? = null
) : Serializable, HolderData
