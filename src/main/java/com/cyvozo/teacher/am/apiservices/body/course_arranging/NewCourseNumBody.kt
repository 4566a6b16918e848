/*
 * Serializable body with a single nullable lastTime of any type.
 */
package com.cyvozo.teacher.am.apiservices.body.course_arranging

import java.io.Serializable

class NewCourseNumBody @JvmOverloads constructor(
    var lastTime: Any? = null
) : Serializable
