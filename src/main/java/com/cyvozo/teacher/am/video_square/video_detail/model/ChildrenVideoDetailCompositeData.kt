package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class ChildrenVideoDetailCompositeData(
    var videoId: Int? = null,
    var arg1: Any? = null
) : Serializable
