package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailStuInfo(
    var arg0: Any? = null,
    var subject: String? = null,
    var studentSubjectCode: Int? = null,
    var grade: Any? = null,
    var arg4: Any? = null,
    var avatar: String? = null,
    var name: String? = null,
    var arg7: Any? = null,
    var arg8: Any? = null,
    var arg9: Any? = null,
    var arg10: Any? = null,
    var arg11: Any? = null,
    var arg12: Any? = null,
    var arg13: Any? = null,
    var arg14: Any? = null,
    var arg15: Any? = null,
    var arg16: Any? = null,
    var lastClassTime: String? = null,
    var lastClassEndTime: String? = null,
    var removeTeaStuRelationExplain: String? = null,
    var arg20: Any? = null
) : Serializable, HolderData {
    var address: String? = null
    var description: String? = null
    var getAlongTime: String? = null
    var intimacy: String? = null
    var isRemoveTeaStuRelationEnable: Boolean = false
    var remainClassHour: String? = null
    var removeTeaStuRelationApplyId: Int? = null
    var removeTeaStuRelationMsg: String? = null
    var stuGrade: String? = null
    var stuId: Int? = null
    var stuUserId: Int? = null
    var teacherId: Int? = null
    var userId: Int? = null
}
