package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailStuInfo(
    var address: String? = null,
    var subject: String? = null,
    var studentSubjectCode: Int? = null,
    var grade: Any? = null,
    var description: String? = null,
    var avatar: String? = null,
    var name: String? = null,
    var arg7: Any? = null,
    var arg8: Any? = null,
    var getAlongTime: String? = null,
    var intimacy: String? = null,
    var isRemoveTeaStuRelationEnable: Boolean = false,
    var remainClassHour: String? = null,
    var removeTeaStuRelationApplyId: Int? = null,
    var removeTeaStuRelationMsg: String? = null,
    var stuGrade: String? = null,
    var stuId: Int? = null,
    var lastClassTime: String? = null,
    var lastClassEndTime: String? = null,
    var removeTeaStuRelationExplain: String? = null,
    var stuUserId: Int? = null
) : Serializable, HolderData {
    var teacherId: Int? = null
    var userId: Int? = null
}
