/*
 * Serializable section with its circles, id and name, all of them nullable.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SectionBean : Serializable {
    var circles: List<CircleBean>? = null
    var sectionId: Int? = null
    var sectionName: String? = null
}
