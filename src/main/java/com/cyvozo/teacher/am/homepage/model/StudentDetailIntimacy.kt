package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentDetailIntimacy : Serializable, HolderData {
    var detailList: List<Any>? = null
    var helpMsg: String? = null
    var intimacy: String? = null
    var resIcon: String? = null
    var suggestMsg: String? = null
}
