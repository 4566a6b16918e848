package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.event.BusEvent
import java.io.Serializable

class PostTopicMessageEvent @JvmOverloads constructor(
    var type: Int = 0,
    var content: Any? = null
) : Serializable, BusEvent
