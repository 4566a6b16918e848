package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeTCEntrance(
    var hasTC: Any? = null,
    var isEntranceShow: Any? = null
) : Serializable, HolderData {
    var hasTeacherCertificate: Boolean = false
    var showGuide: Boolean = false
}
