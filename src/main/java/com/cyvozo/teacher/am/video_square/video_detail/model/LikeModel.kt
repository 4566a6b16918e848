/*
 * A like state and count, which default to not liked and zero.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class LikeModel : Serializable {
    var liked: Boolean = false
    var likeCount: Int = 0
}
