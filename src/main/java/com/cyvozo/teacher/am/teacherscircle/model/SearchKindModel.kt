/*
 * Search results grouped by kind. topicList is a read-only val that stays null by default, the
 * other lists default to empty, and the paging fields start as null.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.teacher.am.personal.model.TopicListInfo
import java.io.Serializable

class SearchKindModel : Serializable {
    var schoolFellowList: List<UserInfoListBean> = emptyList()
    var tags: List<LabelModel.ShelfTagsBean> = emptyList()
    val topicList: List<TopicListInfo>? = null
    var userInfoList: List<UserInfoListBean> = emptyList()
    var isLastPage: Int? = null
    var startIndex: Int? = null
}
