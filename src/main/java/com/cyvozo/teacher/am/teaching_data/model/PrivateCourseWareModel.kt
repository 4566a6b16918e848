package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class PrivateCourseWareModel : Serializable {
    var docType: Int = 0
    var fileType: Int = 0
    var id: Int = 0
    var name: String = ""
    var selfMade: Int = 0
    var templateStyle: Int = 0
    var isSelected: Boolean = false
}
