package com.cyvozo.teacher.am.model

import java.io.Serializable

class DeleteTopicMessageEvent @JvmOverloads constructor(
    var position: Any? = null,
    var arg1: String = "",
    var arg2: Any? = null
) : Serializable {
    var topicId: Int = 0
}
