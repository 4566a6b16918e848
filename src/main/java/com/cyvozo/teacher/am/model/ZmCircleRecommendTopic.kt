/*
 * One page of recommended topics: the page count and a nullable list of TopicListInfo.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.personal.model.TopicListInfo
import java.io.Serializable

class ZmCircleRecommendTopic : Serializable {
    var pageCount: Int? = null
    var data: List<TopicListInfo>? = null
}
