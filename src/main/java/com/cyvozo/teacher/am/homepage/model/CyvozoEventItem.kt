package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CyvozoEventItem : Serializable {
    var activityCover: String = ""
    var activityTitle: String = ""
    var endTime: String = ""
    var id: String = ""
    var startTime: Long = 0
    var viewCount: Int = 0
}
