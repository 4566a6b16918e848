/*
 * Summary state as an Int, plus untyped page number, page size and student id.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetStudentSummaryListParam(
    var summaryState: Int? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var stuId: Any? = null
) : Serializable
