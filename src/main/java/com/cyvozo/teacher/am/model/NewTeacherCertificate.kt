package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class NewTeacherCertificate(
    var arg0: Boolean = false,
    var arg1: Any? = null,
    var certificateSubject: Any? = null,
    var certificateSubjectName: String? = null,
    var arg4: Any? = null,
    var arg5: Any? = null,
    var arg6: Boolean = false,
    var arg7: Boolean = false
) : Serializable, HolderData {
    var certificateNum: String? = null
    var certificatePeriod: String? = null
    var certificatePicPath: String? = null
    var isExpand: Boolean = false
    var isFirst: Boolean = false
    var isUnCommit: Boolean = false
}
