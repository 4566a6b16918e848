package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeVideo(
    var title: String? = null,
    var videoList: List<Any>? = null
) : Serializable, HolderData
