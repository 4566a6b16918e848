package com.cyvozo.teacher.am.model

import java.io.Serializable

class Certificate(
    var certificateName: String? = null,
    var certificatePic: String? = null,
    var isExpand: Boolean = false
) : Serializable {
    var isShowTip: Boolean = false
    var toDate: String? = null
}
