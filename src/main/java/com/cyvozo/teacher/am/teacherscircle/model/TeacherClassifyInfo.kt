/*
 * Serializable group entry with id, name, remark, members and fromWhere, all nullable, plus
 * selected, which defaults to false.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeacherClassifyInfo(
    var groupId: Int? = null,
    var groupName: String? = null,
    var remark: String? = null,
    var members: Int? = null,
    var fromWhere: Int? = null,
    var selected: Boolean = false
) : Serializable, HolderData
