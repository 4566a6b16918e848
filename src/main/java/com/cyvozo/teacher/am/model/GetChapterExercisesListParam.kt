/*
 * Column, page number, page size and phase, all untyped nullable values.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetChapterExercisesListParam(
    var columnId: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var phaseId: Any? = null
) : Serializable
