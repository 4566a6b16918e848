/*
 * Serializable pair of an untyped authorId and authorName, both null by default.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SendCakeParam(
    var authorId: Any? = null,
    var authorName: Any? = null
) : Serializable
