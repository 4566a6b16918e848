package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeNewsEntrance : Serializable, HolderData {
    var news: List<Any>? = null
}
