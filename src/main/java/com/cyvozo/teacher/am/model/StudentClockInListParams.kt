/*
 * Request body for paging student clock-in tasks. Every field is untyped and defaults to null.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class StudentClockInListParams(
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var progressState: Any? = null,
    var stuUserId: Any? = null,
    var isDaily: Any? = null
) : Serializable
