/*
 * Serializable request body holding a single nullable lessonId of any type.
 */
package com.cyvozo.teacher.am.apiservices.body

import java.io.Serializable

class ChildLessonDetailBody(
    var lessonId: Any? = null
) : Serializable
