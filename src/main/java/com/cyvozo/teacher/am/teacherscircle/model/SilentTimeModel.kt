package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SilentTimeModel : Serializable {
    var key: String = ""
    var value: String = ""
}
