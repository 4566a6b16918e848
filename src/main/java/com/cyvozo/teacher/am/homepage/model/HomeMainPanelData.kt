package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeMainPanelData(
    var dataBanners: Any? = null,
    var actionList: List<Any>? = null,
    var lesson: Any? = null
) : Serializable, HolderData {
    var bannerList: List<Any>? = null
    var today: String? = null
}
