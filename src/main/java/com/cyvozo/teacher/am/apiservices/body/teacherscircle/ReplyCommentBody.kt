/*
 * Serializable holder of a reply's content, level, parent and target reply ids, target user and
 * topic ids; strings start empty and Ints at 0, never null.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class ReplyCommentBody : Serializable {
    var content: String = ""
    var level: Int = 0
    var parentReplyId: Int = 0
    var toReplyId: Int = 0
    var toUserId: Int = 0
    var toUserName: String = ""
    var topicAuthorId: Int = 0
    var topicId: Int = 0
}
