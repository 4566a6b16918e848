/*
 * Serializable body with nullable courseId, reasonId, reason and type, all typed Any.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class DeclineCourseCourseBody @JvmOverloads constructor(
    var courseId: Any? = null,
    var reasonId: Any? = null,
    var reason: Any? = null,
    var type: Any? = null
) : Serializable
