package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SearchKindModel : Serializable {
    var schoolFellowList: List<Any>? = null
    var tags: List<Any>? = null
    var topicList: List<Any>? = null
    var userInfoList: List<Any>? = null
}
