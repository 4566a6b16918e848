package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AnnouncementModel : Serializable {
    var list: String = ""
    var pageCount: Int = 0
    var pageNo: Int = 0
}
