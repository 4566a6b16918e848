/*
 * Request body for posting a comment, carrying the recommend flag and the to-do and topic ids, all
 * untyped.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class CommentParam(
    var comment: Any? = null,
    var recommend: Any? = null,
    var todoId: Any? = null,
    var topicId: Any? = null
) : Serializable
