package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

/** One page of a teacher's topics on the personal page; isLastPage() is 1 on the last page. */
class PersonalHomePageTopicInfo(var topicVoList: List<TopicListInfo>? = null, private var isLastPage: Int? = null) : Serializable {
    fun isLastPage(): Int? = isLastPage
}
