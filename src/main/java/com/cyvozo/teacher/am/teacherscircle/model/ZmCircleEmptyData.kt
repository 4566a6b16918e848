package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.R
import java.io.Serializable

class ZmCircleEmptyData(
    var iconRes: Int = 0,
    var msg: String? = null
) : Serializable, HolderData {
    companion object {
        /** The placeholder of an empty topic list, with the list's own empty text. */
        @JvmStatic
        fun getDefault() = ZmCircleEmptyData(R.mipmap.icon_common_list_empty, "暂无内容")
    }
}
