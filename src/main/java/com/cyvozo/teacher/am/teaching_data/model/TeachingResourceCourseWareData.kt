package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceCourseWareData(
    var courseWareModel: String? = null,
    var detail: String? = null,
    var iconRes: List<Any>? = null,
    var info: Any? = null,
    var label: String? = null
) : Serializable, HolderData
