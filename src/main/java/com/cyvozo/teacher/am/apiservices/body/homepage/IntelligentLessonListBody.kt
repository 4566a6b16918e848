/*
 * Serializable body with Int startAt and lessonNum defaulting to 0, and a nullable testModes list.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class IntelligentLessonListBody @JvmOverloads constructor(
    var startAt: Int = 0,
    var lessonNum: Int = 0,
    var testModes: List<Int>? = null
) : Serializable
