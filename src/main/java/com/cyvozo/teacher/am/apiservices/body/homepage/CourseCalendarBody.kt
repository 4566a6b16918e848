/*
 * Serializable body with nullable startDate and endDate, both typed Any.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class CourseCalendarBody @JvmOverloads constructor(
    var startDate: Any? = null,
    var endDate: Any? = null
) : Serializable
