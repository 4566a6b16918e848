/*
 * Serializable holder of a keyword, grade, subject and phase filters plus paging, every field
 * untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.knowledge

import java.io.Serializable

class SearchKnowledgeBody @JvmOverloads constructor(
    var keyword: Any? = null,
    var gradeCode: Any? = null,
    var subjectId: Any? = null,
    var phaseId: Any? = null,
    var subjectCode: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
