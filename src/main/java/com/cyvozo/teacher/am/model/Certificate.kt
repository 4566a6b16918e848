package com.cyvozo.teacher.am.model

import java.io.Serializable

class Certificate(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null
) : Serializable {
    var certificateName: String? = null
    var certificatePic: String? = null
    var isExpand: Boolean = false
    var isShowTip: Boolean = false
    var toDate: String? = null
}
