/*
 * Serializable body with a single nullable status of any type.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class PauseArrangementLessonBody @JvmOverloads constructor(
    var status: Any? = null
) : Serializable
