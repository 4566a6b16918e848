package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class CheckGroupInfo : Serializable {
    var key: String? = null
    var value: String? = null
}
