/*
 * Request body naming the topic and the liked state to set.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class LikeParam(
    var topicId: Any? = null,
    var liked: Any? = null
) : Serializable
