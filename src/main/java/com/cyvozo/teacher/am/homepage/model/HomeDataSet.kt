package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class HomeDataSet(
    var ssm: Any? = null,
    var chpmodel: Any? = null,
    var phmodel: Any? = null,
    var hsbean: Any? = null,
    var tdata: Any? = null,
    var todo: Any? = null,
    var task: Any? = null,
    var video: Any? = null
) : Serializable {
    var homeMessageModel: String? = null
    var homePageModel: String? = null
    var homeSummaryBean: String? = null
    var homeTaskBeanList: List<Any>? = null
    var homeTodo: String? = null
    var homeVideo: String? = null
    var studyClockInStatus: List<Any>? = null
}
