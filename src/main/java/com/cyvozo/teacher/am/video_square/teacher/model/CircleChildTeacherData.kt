package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CircleChildTeacherData(
    var authorId: Any? = null,
    var videoType: Any? = null,
    var videoCover: String? = null,
    var imageRatio: Any? = null,
    var headImg: String? = null,
    var authorName: String? = null,
    var fabulousCount: Any? = null
) : Serializable, HolderData {
    var dimensionRatio: String? = null
    var formatLikeCount: String? = null
    var topicId: Int? = null
    var userId: Int? = null
}
