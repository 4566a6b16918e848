package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.teacher.am.personal.model.TopicListInfo
import java.io.Serializable

/** One page of child-BU video topics; nextPage is the cursor of the following request. */
class ChildVideoTopicsBean : Serializable {
    var isLastPage: Boolean? = null
    var nextPage: Int? = null
    var list: List<TopicListInfo>? = null
}
