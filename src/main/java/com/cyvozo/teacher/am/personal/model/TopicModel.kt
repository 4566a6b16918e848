/*
 * Serializable holder for one page of topics, with page counters defaulting to zero.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class TopicModel : Serializable {
    var pageCount: Int = 0
    var pageNo: Int = 0
    var topicList: List<TopicListInfo> = emptyList()
}
