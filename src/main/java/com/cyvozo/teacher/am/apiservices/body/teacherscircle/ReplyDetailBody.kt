/*
 * Serializable holder of one untyped replyId, null unless given to the constructor.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class ReplyDetailBody @JvmOverloads constructor(
    var replyId: Any? = null
) : Serializable
