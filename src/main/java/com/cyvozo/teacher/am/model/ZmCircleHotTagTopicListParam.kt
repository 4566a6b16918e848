/*
 * Request body with one untyped tagId for the hot tag topic list.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ZmCircleHotTagTopicListParam(
    var tagId: Any? = null
) : Serializable
