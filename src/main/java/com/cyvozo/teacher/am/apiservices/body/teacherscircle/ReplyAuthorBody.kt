package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class ReplyAuthorBody @JvmOverloads constructor(
    var topicId: Any? = null,
    var toReplyId: Any? = null,
    var toUserId: Any? = null,
    var content: Any? = null,
    var toUserName: Any? = null
) : Serializable
