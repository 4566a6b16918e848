package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleChildVideoItemData(
    var authorId: Any? = null,
    var videoType: Any? = null,
    var videoCover: String? = null,
    var headImg: String? = null,
    var authorName: String? = null
) : Serializable, HolderData
