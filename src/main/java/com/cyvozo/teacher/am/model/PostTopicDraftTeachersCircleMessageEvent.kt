package com.cyvozo.teacher.am.model

import java.io.Serializable

class PostTopicDraftTeachersCircleMessageEvent @JvmOverloads constructor(
    var message: Any? = null,
    var position: Any? = null
) : Serializable
