/*
 * A personal courseware search hit with document type, id, name, path and a selection flag.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class PersonalCourseWareSearchModel : Serializable {
    var docType: Int = 0
    var id: Int = 0
    var name: String = ""
    var namePath: String = ""
    var isSelected: Boolean = false
}
