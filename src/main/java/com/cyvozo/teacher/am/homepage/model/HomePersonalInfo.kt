package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** The home page head: avatar, greeting, unread-message badge and the sign state. */
data class HomePersonalInfo(
    var avatar: String? = null,
    var greeting: String? = null,
    var hasUnReadMsg: Boolean = false,
    var msg: String? = null,
    var isSigned: Boolean = false
) : Serializable, HolderData
