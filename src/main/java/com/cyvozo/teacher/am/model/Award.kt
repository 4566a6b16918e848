package com.cyvozo.teacher.am.model

import java.io.Serializable

class Award(
    var level: String? = null,
    var name: String? = null,
    var award: Int = 0
) : Serializable {
    var isExpand: Boolean = false
    var isShowTip: Boolean = false
}
