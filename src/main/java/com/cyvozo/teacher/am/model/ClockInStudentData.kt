/*
 * One clock-in student: grade text and code, name, id, textbook, avatar and subject.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ClockInStudentData : Serializable, HolderData {
    /**
     * Non-null and empty by default, while gradeCode may be null.
     */
    var grade: String = ""
    var gradeCode: Int? = null
    var name: String? = null
    var stuUserId: Int? = null
    var textbook: String? = null
    var avatar: String? = null
    var subject: String? = null
}
