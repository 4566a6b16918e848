package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/** A school grade: its id and name. */
class GradeInfoBean : Serializable {
    var id: Int? = null
    var name: String? = null
}
