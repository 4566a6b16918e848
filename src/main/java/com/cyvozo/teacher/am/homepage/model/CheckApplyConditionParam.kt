/*
 * A request parameter with a student id and a teacher id, both untyped and null by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CheckApplyConditionParam(
    var stuId: Any? = null,
    var teacherId: Any? = null
) : Serializable
