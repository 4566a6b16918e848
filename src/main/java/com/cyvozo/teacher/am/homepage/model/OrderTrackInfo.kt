package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OrderTrackInfo : Serializable {
    var status: Int = 0
    var time: String = ""
}
