package com.cyvozo.teacher.am.model

import java.io.Serializable

/** One award of the personal introduction: its level, name and result; the flags are editor state. */
class Award(var level: String? = null, var name: String? = null, var award: String? = null) : Serializable {
    var isExpand: Boolean = false
    var isShowTip: Boolean = false
}
