package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeacherShareData : Serializable, HolderData {
    var cover: String? = null
    var sharer: String? = null
    var subtitle: String? = null
    var title: String? = null
}
