package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

/** A child's video as the detail page gets it; videoContent is the id the player asks a play auth for. */
class ChildVideoDetailModel : Serializable {
    var name: String? = null
    var gradeLabel: String? = null
    var title: String? = null
    var comment: String? = null
    var liked: Boolean? = null
    var likeCount: Int? = null
    var videoContent: String? = null
    var coverImg: String? = null
    var shareUrl: String? = null
}
