/*
 * Serializable body with nullable courseId and type, the same shape as AcceptCourseBody.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class FullTimeDetailCourseBody @JvmOverloads constructor(
    var courseId: Any? = null,
    var type: Any? = null
) : Serializable
