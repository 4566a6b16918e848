package com.cyvozo.teacher.am.model

import java.io.Serializable

class PostTopicDraftMessageEvent : Serializable {
    var message: Int = 0
    var position: String = ""
}
