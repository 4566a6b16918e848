/*
 * One page of collected topics with its page count and number, plus nullable last-page and
 * start-index markers.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class CollectionModel : Serializable {
    var pageCount: Int = 0
    var pageNo: Int = 0
    var topicList: List<TopicListInfo>? = null
    var isLastPage: Int? = null
    var startIndex: Int? = null
}
