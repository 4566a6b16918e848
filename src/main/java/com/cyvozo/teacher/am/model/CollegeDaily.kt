package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeDaily : Serializable, HolderData {
    var contentType: Int? = null
    var cover: String? = null
    var id: Int? = null
    var title: String? = null
    var url: String? = null
}
