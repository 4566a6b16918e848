/*
 * Carries only a lesson id of any type, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class CheckSetHomeworkParam(
    var lessonId: Any? = null
) : Serializable
