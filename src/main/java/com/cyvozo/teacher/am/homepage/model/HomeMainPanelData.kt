package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData

/** The home page's top panel: banners, the action entries and today's figures. */
class HomeMainPanelData(var bannerList: List<HomeBanner>, var actionList: List<HomeAction>, var today: HomeToday) : HolderData
