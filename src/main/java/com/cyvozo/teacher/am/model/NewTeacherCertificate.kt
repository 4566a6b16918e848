package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.personal_introduction.PhaseEnum
import java.io.Serializable

/** One teacher certificate being edited; isFirst marks the teacher's first certificate. */
class NewTeacherCertificate(
    var isFirst: Boolean = false,
    var certificatePeriod: Int? = null,
    var certificateSubject: String? = null,
    var certificateSubjectName: String? = null,
    var certificateNum: String? = null,
    var certificatePicPath: String? = null,
    var isExpand: Boolean = false,
    var isUnCommit: Boolean = false
) : Serializable, HolderData {
    /**
     * Marks the row uncommitted when it has started but is incomplete: subject and period are
     * needed, and a held certificate needs its 17-character number and its picture. The first
     * row comes with a fixed subject, so only a chosen subject starts another row.
     */
    fun checkUnCommit(): Boolean {
        val empty = (isFirst || certificateSubjectName == null) && certificatePeriod == null && certificateNum.isNullOrEmpty() && certificatePicPath.isNullOrEmpty()
        isUnCommit = !empty && (certificateSubjectName == null || certificatePeriod == null ||
            (certificatePeriod == PhaseEnum.HAVE_TEACHER_CERTIFICATION.getPhase() &&
                (certificateNum?.length != 17 || certificatePicPath.isNullOrEmpty())))
        return isUnCommit
    }
}
