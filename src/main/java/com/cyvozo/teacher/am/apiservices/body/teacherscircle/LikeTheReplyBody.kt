/*
 * Serializable holder of an action, replyId and replyUserId as non-null Ints starting at 0.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class LikeTheReplyBody : Serializable {
    var action: Int = 0
    var replyId: Int = 0
    var replyUserId: Int = 0
}
