/*
 * Adapter row for one student: id, name, grade id and grade name, plus a checked flag.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperStudentData(
    var id: Int = 0,
    var label: String = "",
    var gradeId: Int = 0,
    var gradeName: String = "",
    var checked: Boolean = false
) : Serializable, HolderData
