package com.cyvozo.teacher.am.course_ware.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCourseWareSecondData(
    var isRecommend: Any? = null,
    var showName: Any? = null,
    var coursewareId: Int? = null,
    var coursewareType: Int? = null
) : Serializable, HolderData {
    var encryptCoursewareId: String = ""
    var isHasLessonPlan: Boolean = false
    var isSelected: Boolean = false
    var isVScreen: Boolean = false
    var label: String? = null
    var linked: String? = null
    var name: String? = null
    var recommend: Boolean = false
}
