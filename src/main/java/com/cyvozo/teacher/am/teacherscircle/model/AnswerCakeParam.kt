/*
 * Serializable holder of one untyped authorId, null unless it is set.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class AnswerCakeParam(
    var authorId: Any? = null
) : Serializable
