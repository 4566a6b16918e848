package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel

/** Everything the home page loads at once, in the order HomeRepo zips the requests. */
class HomeDataSet(
    var studyClockInStatus: StudyClockInStatus,
    var homeMessageModel: CheckHomePageMessageModel?,
    var homePageModel: HomePageModel?,
    var homeSummaryBean: HomeSummaryBean?,
    var homeTestData: List<HolderData>?,
    var homeTodo: ToDoItemModel?,
    var homeTaskBeanList: List<HomeTaskBean>?,
    var homeVideo: HomeExcellentVideoBean?
)
