package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData

/** The excellent-lesson video section. */
class HomeVideo(var title: HomeTitleData, var videoList: List<HomeVideoItem>) : HolderData
