package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ChildSalarySummaryModel : Serializable {
    var mySalaryDto: String? = null
}
