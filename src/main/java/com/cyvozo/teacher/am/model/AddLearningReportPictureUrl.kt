/*
 * Carries image URLs, student, teacher and year-month as untyped nullable values, all null by
 * default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class AddLearningReportPictureUrl(
    var imgUrls: Any? = null,
    var stuId: Any? = null,
    var teacherId: Any? = null,
    var yearMonthStr: Any? = null
) : Serializable
