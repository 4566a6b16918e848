/*
 * One student row of ChildBUClassData's classStudents.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ChildBUClassStudentData : Serializable, HolderData {
    var avatar: String? = null
    var finishedCount: Int? = null
    var name: String? = null
    /**
     * The only non-null field; it defaults to empty.
     */
    var stuLabel: String = ""
}
