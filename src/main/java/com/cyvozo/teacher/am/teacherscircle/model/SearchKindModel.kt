package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import java.io.Serializable

class SearchKindModel : Serializable {
    var schoolFellowList: List<HolderData> = emptyList()
    var tags: List<HolderData> = emptyList()
    val topicList: List<TopicListInfo>? = null
    var userInfoList: List<HolderData> = emptyList()
    var isLastPage: Int? = null
    var startIndex: Int? = null
}
