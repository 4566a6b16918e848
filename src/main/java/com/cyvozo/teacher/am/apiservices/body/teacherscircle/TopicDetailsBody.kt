package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class TopicDetailsBody @JvmOverloads constructor(
    var pageNo: Any? = null,
    var arg1: Any? = null,
    var pageSize: Any? = null
) : Serializable
