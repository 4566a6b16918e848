/*
 * An adapter row for a child teacher's video, holding the author, the cover and its aspect ratio,
 * and the like text.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CircleChildTeacherData(
    var authorId: Int = 0,
    var videoType: Int = 0,
    var videoCover: String = "",
    var imageRatio: String = "1:1",
    var headImg: String? = null,
    var authorName: String? = null,
    var fabulousCount: String = ""
) : Serializable, HolderData {
    /**
     * These are read-only aliases of constructor fields, and imageRatio defaults to the square
     * "1:1".
     */
    val dimensionRatio: String get() = imageRatio
    val formatLikeCount: String get() = fabulousCount
    var topicId: Int? = null
    val userId: Int get() = authorId
}
