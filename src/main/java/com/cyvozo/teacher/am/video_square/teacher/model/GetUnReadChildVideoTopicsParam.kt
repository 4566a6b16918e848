/*
 * Request body with the role and user id for the unread child video topics.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

class GetUnReadChildVideoTopicsParam(
    var role: Any? = null,
    var userId: Any? = null
) : Serializable
