package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class NewTeacherCertificate(
    var certificateNum: Boolean = false,
    var certificatePeriod: Int? = null,
    var certificateSubject: Any? = null,
    var certificateSubjectName: String? = null,
    var certificatePicPath: String? = null,
    var isExpand: Boolean = false,
    var isFirst: Boolean = false,
    var isUnCommit: Boolean = false
) : Serializable, HolderData
