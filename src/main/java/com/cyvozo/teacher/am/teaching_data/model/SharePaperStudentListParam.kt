/*
 * Request body asking for share students by grade and paper, with fields typed Any.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class SharePaperStudentListParam(
    var gradeId: Any? = null,
    var examPaperId: Any? = null
) : Serializable
