package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class DraftInfo : Serializable {
    var id: Int = 0
    var pictures: List<String> = emptyList()
    var tagId: Int = 0
    var tagName: String = ""
    var time: String = ""
    var topicContent: String = ""
    var topicTitle: String = ""
    var isSelect: Boolean = false
    var isShow: Boolean = false
}
