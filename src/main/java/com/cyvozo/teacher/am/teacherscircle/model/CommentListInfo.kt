package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class CommentListInfo : Serializable {
    var action: Int = 0
    var answered: Int = 0
    var sender: String = ""
    var senderContent: String = ""
    var senderContentId: Int = 0
    var senderHeadImg: String = ""
    var senderName: String = ""
    var showTime: Boolean = false
    var targetContent: Int = 0
    var targetType: Int = 0
    var topicId: Int = 0
}
