/*
 * Topic category summary: id, name, and the total topic and join counts.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ZmTopicListBean : Serializable {
    var id: Int? = null
    var name: String? = null
    var totalTopic: Int? = null
    var totalJoin: Int? = null
}
