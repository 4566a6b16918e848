/*
 * Request body for one page of a monthly salary summary. Only pageSize is typed.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ChildSalarySummaryParam(
    var courseType: Any? = null,
    var monthDate: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Int? = null
) : Serializable
