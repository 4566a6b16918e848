/*
 * Wraps a nullable list of Long lesson ids, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class LessonIds @JvmOverloads constructor(
    var lessonIds: List<Long>? = null
) : Serializable
