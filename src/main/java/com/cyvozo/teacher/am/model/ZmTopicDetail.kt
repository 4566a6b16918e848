/*
 * A topic with one page of its replies and the paging markers for the next page.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ZmTopicDetail : Serializable {
    var isLastPage: Int? = null
    var nextStartIndex: Int? = null
    var topic: ZmTopic? = null
    var replyList: List<ZmTopicReply>? = emptyList()
}
