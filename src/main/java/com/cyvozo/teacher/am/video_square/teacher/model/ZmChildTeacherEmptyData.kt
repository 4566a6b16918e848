package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmChildTeacherEmptyData : Serializable, HolderData {
    var emptyViewContent: String? = null
    var resId: Int? = null
}
