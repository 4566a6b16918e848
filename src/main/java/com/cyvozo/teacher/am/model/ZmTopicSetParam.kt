/*
 * Request body with one untyped topicId.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ZmTopicSetParam(
    var topicId: Any? = null
) : Serializable
