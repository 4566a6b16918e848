package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/**
 * A student's name and a remaining count.
 */
class RemainingLeaveInfo : Serializable {
    var remainingNum: Int = 0
    var studentName: String = ""
}
