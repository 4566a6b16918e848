/*
 * Request body with a single untyped, nullable teachingAge value.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class UpdateTeachingAgeParams(
    var teachingAge: Any? = null
) : Serializable
