/*
 * Serializable holder of a level, topicId, topicAuthorId, content and toUserName, all untyped and
 * null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class ReplyAuthorBody @JvmOverloads constructor(
    var level: Any? = null,
    var topicId: Any? = null,
    var topicAuthorId: Any? = null,
    var content: Any? = null,
    var toUserName: Any? = null
) : Serializable
