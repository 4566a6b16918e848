package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class PostTopicBody @JvmOverloads constructor(
    var title: Any? = null,
    var section: Any? = null,
    var content: Any? = null,
    var coverUrl: Any? = null,
    var timeline: Any? = null,
    var topicType: Any? = null,
    var tagIds: Any? = null,
    var safeStatus: Any? = null
) : Serializable
