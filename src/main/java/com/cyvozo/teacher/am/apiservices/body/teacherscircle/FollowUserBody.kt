package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class FollowUserBody : Serializable {
    var action: String = ""
    var toUserId: Int = 0
}
