package com.cyvozo.teacher.am.homepage.holder

import com.cyvozo.lib.common.adapter.BaseBannerAdapter
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.homepage.model.HomeBanner

/** Banner pages of the home main panel, one HomeBannerHolder each. */
class HomeBannerAdapter(baseV: BaseV, bannerList: List<HomeBanner>) :
    BaseBannerAdapter<HomeBanner, HomeBannerHolder>(baseV, bannerList)
