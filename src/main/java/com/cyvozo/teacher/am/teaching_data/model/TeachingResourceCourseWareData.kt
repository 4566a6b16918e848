/*
 * Adapter row for one courseware tile: a string id, an icon resource, label and detail, and an
 * optional CourseWareModel.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import java.io.Serializable

class TeachingResourceCourseWareData(
    var id: String = "",
    var iconRes: Int = 0,
    var label: String? = null,
    var detail: String? = null,
    var courseWareModel: CourseWareModel? = null
) : Serializable, HolderData
