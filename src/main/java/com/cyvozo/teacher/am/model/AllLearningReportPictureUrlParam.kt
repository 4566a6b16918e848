/*
 * Untyped month, student, teacher and year values, each null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class AllLearningReportPictureUrlParam(
    var month: Any? = null,
    var stuId: Any? = null,
    var teacherId: Any? = null,
    var year: Any? = null
) : Serializable
