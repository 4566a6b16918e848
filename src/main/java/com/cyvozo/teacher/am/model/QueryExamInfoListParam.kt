/*
 * Paper type, page number, page size, phase and subject, all untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class QueryExamInfoListParam(
    var examPaperType: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var phaseId: Any? = null,
    var subjectId: Any? = null
) : Serializable
