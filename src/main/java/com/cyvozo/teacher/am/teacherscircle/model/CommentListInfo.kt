/*
 * Serializable comment notice holding the sender, the sender's content and its id, the target
 * content and type, and the topic id; only showTime and targetContent are nullable.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class CommentListInfo : Serializable {
    var action: Int = 0
    var answered: Int = 0
    var sender: Int = 0
    var senderContent: String = ""
    var senderContentId: Int = 0
    var senderHeadImg: String = ""
    var senderName: String = ""
    var showTime: String? = null
    var targetContent: String? = null
    var targetType: Int = 0
    var topicId: Int = 0
}
