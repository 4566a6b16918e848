/*
 * Request body for one page of child video topics.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

/**
 * Every field is Any?, so callers may pass numbers or strings.
 */
class GetChildVideoTopicsParam(
    var identity: Any? = null,
    var userId: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
