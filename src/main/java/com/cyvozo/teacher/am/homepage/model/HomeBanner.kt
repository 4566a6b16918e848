package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData

/** One banner of the home page; the whole bean is kept for the tap. */
class HomeBanner(var picUrl: String? = null, var bean: HomePageModel.BbsDataBean.BannersBean? = null) : HolderData {
    companion object {
        @JvmStatic
        fun create(bean: HomePageModel.BbsDataBean.BannersBean) = HomeBanner(bean.picUrl, bean)
    }
}
