package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class PaperPreviewData : Serializable, HolderData {
    var coverRes: List<Any>? = null
    var detail: String? = null
    var eiId: Int? = null
    var itemClickAction: String? = null
    var name: String? = null
    var percent: String? = null
    var score: String? = null
    var status: Int? = null
}
