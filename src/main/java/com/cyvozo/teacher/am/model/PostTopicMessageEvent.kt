package com.cyvozo.teacher.am.model

import java.io.Serializable

class PostTopicMessageEvent @JvmOverloads constructor(
    var type: Int = 0,
    var content: Any? = null
) : Serializable
