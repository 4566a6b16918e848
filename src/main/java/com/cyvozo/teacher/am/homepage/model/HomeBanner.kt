package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData

/** One banner of the home page, with what its tap opens. */
class HomeBanner(
    var picUrl: String? = null,
    var id: Int = 0,
    var title: String = "",
    var type: Int = 0,
    var contentType: Int = 0,
    var linkUrl: String = ""
) : HolderData {
    companion object {
        @JvmStatic
        fun create(bean: HomePageModel.BbsDataBean.BannersBean) =
            HomeBanner(bean.picUrl, bean.id, bean.title, bean.type, bean.contentType, bean.linkUrl)
    }
}
