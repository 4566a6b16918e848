package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeTCEntrance : Serializable, HolderData {
    var hasTeacherCertificate: Boolean = false
    var showGuide: Boolean = false
}
