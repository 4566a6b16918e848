package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmNewsMultiPic : Serializable, HolderData {
    var contentType: Int? = null
    var covers: List<Any>? = null
    var id: Int? = null
    var publishTime: String? = null
    var showDivider: Boolean = false
    var source: String? = null
    var title: String? = null
    var url: String? = null
    var views: String? = null
}
