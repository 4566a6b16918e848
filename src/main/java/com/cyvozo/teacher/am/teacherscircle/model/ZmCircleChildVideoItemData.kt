/*
 * Serializable child-video entry. topicId is set outside the constructor, and userId is a
 * read-only alias that always returns authorId.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmCircleChildVideoItemData(
    var authorId: Int = 0,
    var videoType: Int = 0,
    var videoCover: String? = null,
    var headImg: String? = null,
    var authorName: String? = null
) : Serializable, HolderData {
    var topicId: Int = 0
    val userId: Int get() = authorId
}
