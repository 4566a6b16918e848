package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetChapterExercisesListParam(
    var arg0: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var phaseId: Any? = null
) : Serializable
