package com.cyvozo.teacher.am.model

import java.io.Serializable

class CollectionTopicMessageEvent : Serializable {
    var message: String = ""
    var topicId: Int = 0
}
