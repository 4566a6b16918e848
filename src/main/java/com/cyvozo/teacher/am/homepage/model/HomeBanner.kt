package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeBanner : Serializable, HolderData {
    var picUrl: String? = null
}
