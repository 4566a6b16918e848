/*
 * Request body for a video detail, naming the to-do and topic ids.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class VideoDetailParam(
    var limitedTodoId: Any? = null,
    var limitedTopicId: Any? = null
) : Serializable
