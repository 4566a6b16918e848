/*
 * Request body that pairs a comment with the record it belongs to.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class StudentClockInTaskCommentParams(
    var comment: Any? = null,
    var recordId: Any? = null
) : Serializable
