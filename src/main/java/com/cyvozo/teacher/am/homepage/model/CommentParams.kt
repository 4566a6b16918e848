/*
 * A request parameter pairing a record id with comment content, both untyped and null by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CommentParams(
    var recordId: Any? = null,
    var content: Any? = null
) : Serializable
