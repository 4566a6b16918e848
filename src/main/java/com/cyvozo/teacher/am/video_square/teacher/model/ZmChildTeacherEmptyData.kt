package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData

/** The row shown when the students' video list is empty; resId is an optional icon above the text. */
class ZmChildTeacherEmptyData(var emptyViewContent: String? = null, var resId: Int? = null) : HolderData {
    companion object {
        @JvmStatic
        fun create() = ZmChildTeacherEmptyData("暂无学生视频")
    }
}
