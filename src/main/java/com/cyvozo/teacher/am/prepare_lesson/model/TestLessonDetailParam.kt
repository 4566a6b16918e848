/*
 * Holds a lesson's id, uid and mode as untyped, nullable values.
 */
package com.cyvozo.teacher.am.prepare_lesson.model

import java.io.Serializable

/**
 * Each field is Any, so it accepts a number or a string.
 */
class TestLessonDetailParam(
    var lessonId: Any? = null,
    var lessonUid: Any? = null,
    var lessonMode: Any? = null
) : Serializable
