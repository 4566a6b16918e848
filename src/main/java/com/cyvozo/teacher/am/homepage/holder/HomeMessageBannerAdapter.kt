package com.cyvozo.teacher.am.homepage.holder

import com.cyvozo.lib.common.adapter.BaseBannerAdapter
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.homepage.model.HomeTodayMessage

/** Vertical banner of today's lesson messages on the home main panel. */
class HomeMessageBannerAdapter(baseV: BaseV, messageList: List<HomeTodayMessage>) :
    BaseBannerAdapter<HomeTodayMessage, HomeTodayMessageHolder>(baseV, messageList)
