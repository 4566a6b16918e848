package com.cyvozo.teacher.am.model

import java.io.Serializable

/** The lesson-management list request. */
class GetClassListParam(
    var teachType: Int,
    var classType: Int?,
    var pageNo: Int,
    var pageSize: Int,
    var studentId: Int?,
    var teaId: Int,
    var stateCode: String?,
    var classId: Long?
) : Serializable {
    companion object {
        /** The student id is sent only on the teacher platform, as in the before-class requests. */
        @JvmStatic
        fun create(isTeacherPlatForm: Boolean, teachType: Int, classType: Int?, pageNo: Int, pageSize: Int,
                   studentId: Int?, teaId: Int, stateCode: String?, classId: Long?) =
            GetClassListParam(teachType, classType, pageNo, pageSize, if (isTeacherPlatForm) studentId else null,
                teaId, stateCode, classId)
    }
}
