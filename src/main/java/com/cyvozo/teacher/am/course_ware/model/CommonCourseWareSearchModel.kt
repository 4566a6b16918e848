package com.cyvozo.teacher.am.course_ware.model

import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel
import java.io.Serializable

class CommonCourseWareSearchModel : Serializable {
    var data: List<PersonalCourseWareSearchModel> = emptyList()
    var total: Int = 0
}
