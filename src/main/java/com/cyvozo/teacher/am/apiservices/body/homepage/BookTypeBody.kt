package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class BookTypeBody @JvmOverloads constructor(
    var phaseId: Any? = null,
    var subjectId: Any? = null,
    var gradeId: Any? = null
) : Serializable
