package com.cyvozo.teacher.am.model

import java.io.Serializable

class GoodCase(
    var beforeRate: Int? = null,
    var caseWeakStudentCount: Any? = null,
    var caseWeakStudentMonth: Any? = null,
    var caseWeakStudentImproveScore: Any? = null,
    var caseGeneralStudentDestination: Any? = null,
    var caseExcellentStudentScore: Any? = null,
    var caseExcellentStudentTotalScore: Any? = null
) : Serializable {
    var duration: String? = null
    var isShowTip: Boolean = false
    var schoolType: String? = null
    var testScore: Int? = null
    var testTotalScore: Int? = null
    var type: Int? = null
    var upScore: Int? = null
}
