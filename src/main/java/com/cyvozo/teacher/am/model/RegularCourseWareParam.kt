package com.cyvozo.teacher.am.model

import java.io.Serializable

class RegularCourseWareParam(
    var subjectIds: Any? = null,
    var grades: Any? = null,
    var editionId: Any? = null,
    var knowledgeId: Any? = null,
    var childFlag: Any? = null
) : Serializable
