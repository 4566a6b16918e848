/*
 * Serializable draft of a topic being edited: photos, tag, text, video and circle. Every field is
 * nullable and starts as null.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SaveTopicEditInfo : Serializable {
    var selectedPhotos: List<String>? = null
    var tagId: Int? = null
    var tagName: String? = null
    var topic: String? = null
    var videoAddress: String? = null
    var videoCover: String? = null
    var videoType: Int? = null
    var circleId: Int? = null
}
