/*
 * Push-message settings: a list of entries, each with a type id, a name and an integer status.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class PushSwitchModel : Serializable {
    var teacherMsgSettingList: List<TeacherMsgSettingList> = emptyList()
    class TeacherMsgSettingList : Serializable {
        var status: Int = 0
        var typeId: Int = 0
        var typeName: String? = null
    }
}
