/*
 * Saved draft of a topic: title, content, tag, pictures and time, plus isSelect and isShow flags
 * that start as false.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class DraftInfo : Serializable {
    var id: Int = 0
    var pictures: List<String>? = null
    var tagId: String? = null
    var tagName: String? = null
    var time: String? = null
    var topicContent: String? = null
    var topicTitle: String? = null
    var isSelect: Boolean = false
    var isShow: Boolean = false
}
