package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StudentDetailIntimacyDialogData(
    var detailList: List<Any>? = null,
    var suggestContent: Any? = null,
    var arg2: Any? = null
) : Serializable {
    var suggestMsg: String? = null
}
