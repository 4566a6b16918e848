package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmNewsPic(
    var arg0: String? = null
) : Serializable, HolderData {
    var cover: String? = null
}
