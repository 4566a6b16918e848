/*
 * Serializable report option with an id and a name, defaulting to 0 and empty.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class ReportModel : Serializable {
    var reportId: Int = 0
    var reportName: String = ""
}
