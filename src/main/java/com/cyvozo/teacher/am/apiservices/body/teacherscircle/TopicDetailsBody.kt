/*
 * Serializable holder of a topicId with pageNo and pageSize, all untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class TopicDetailsBody @JvmOverloads constructor(
    var topicId: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
