package com.cyvozo.teacher.am.model

import java.io.Serializable

class PostTopicMessageEvent @JvmOverloads constructor(
    var arg0: String = "",
    var content: Any? = null
) : Serializable {
    var type: Int = 0
}
