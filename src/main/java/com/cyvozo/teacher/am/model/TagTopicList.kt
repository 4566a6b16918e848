/*
 * One page of tag topics with paging markers. tagTopics defaults to an empty list, but it can
 * still be set to null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.personal.model.TopicListInfo
import java.io.Serializable

class TagTopicList : Serializable {
    var isLastPage: Int? = null
    var nextStartIndex: Int? = null
    var joinCount: Int? = null
    var tagTopics: List<TopicListInfo>? = emptyList()
}
