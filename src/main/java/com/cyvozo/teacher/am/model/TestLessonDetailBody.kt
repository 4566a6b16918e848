/*
 * Request body of four untyped, nullable fields that identify a test lesson and its context.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class TestLessonDetailBody(
    var lessonId: Any? = null,
    var lessonMode: Any? = null,
    var poolId: Any? = null,
    var studentId: Any? = null
) : Serializable
