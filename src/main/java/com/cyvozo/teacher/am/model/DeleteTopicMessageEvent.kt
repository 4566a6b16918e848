package com.cyvozo.teacher.am.model

import java.io.Serializable

class DeleteTopicMessageEvent @JvmOverloads constructor(
    var position: Any? = null,
    var topicId: Integer? = null,
    var arg2: Any? = null
) : Serializable
