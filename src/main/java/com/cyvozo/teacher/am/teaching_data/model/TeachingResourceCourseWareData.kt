package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import java.io.Serializable

class TeachingResourceCourseWareData(
    var courseWareModel: CourseWareModel? = null,
    var detail: String? = null,
    var iconRes: Int = 0,
    var info: Any? = null,
    var label: String? = null
) : Serializable, HolderData
