/*
 * Carries just a student id of any type, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetChargeTeacherMobileByStuIdParam(
    var stuId: Any? = null
) : Serializable
