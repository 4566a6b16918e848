/*
 * Untyped start date, end date and task id, all null by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StudyCheckInTaskDetailParams(
    var startDate: Any? = null,
    var endDate: Any? = null,
    var taskId: Any? = null
) : Serializable
