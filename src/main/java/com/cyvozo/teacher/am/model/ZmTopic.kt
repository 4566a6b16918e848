package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmTopic : Serializable, HolderData {
    var authorName: String? = null
    var firstCourse: String? = null
    var gender: Int? = null
    var headImg: String? = null
    var imageHeight: Int? = null
    var imageWidth: Int? = null
    var isEllipsized: Boolean = false
    var pictureList: List<Any>? = null
    var replyCount: Int? = null
    var school: String? = null
    var spannable: String? = null
    var teaTaughtStuGrade: String? = null
    var viewCount: Int? = null
}
