package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomePersonalInfo(
    var icon: Any? = null,
    var greetingInfo: Any? = null,
    var isUnReadHighLightVisible: Any? = null,
    var unReadCountText: Any? = null,
    var isSigned: Boolean = false
) : Serializable, HolderData {
    var avatar: String? = null
    var greeting: String? = null
    var hasUnReadMsg: Boolean = false
    var msg: String? = null
}
