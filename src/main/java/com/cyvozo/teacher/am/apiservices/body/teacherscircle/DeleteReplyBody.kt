/*
 * Serializable holder of a replyId and a level, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class DeleteReplyBody @JvmOverloads constructor(
    var replyId: Any? = null,
    var level: Any? = null
) : Serializable
