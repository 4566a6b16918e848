/*
 * A topic set: its topics, name, counts and cover. The topics list starts empty.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ZmTopicSetBean : Serializable {
    var topics: List<ZmTopic>? = emptyList()
    var name: String? = null
    var topicCount: Int? = null
    var viewCount: Int? = null
    var cover: String? = null
}
