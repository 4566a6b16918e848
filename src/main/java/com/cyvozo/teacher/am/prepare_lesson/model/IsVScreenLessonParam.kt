/*
 * Serializable holder for a single untyped lesson uid, null by default.
 */
package com.cyvozo.teacher.am.prepare_lesson.model

import java.io.Serializable

class IsVScreenLessonParam(
    var lessonUid: Any? = null
) : Serializable
