/*
 * Chapter lookup body; @JvmOverloads lets Java callers omit trailing arguments, with pageNo
 * defaulting to 0.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class FindChapterBody @JvmOverloads constructor(
    var gradeId: Any? = null,
    var editionId: Any? = null,
    var chapterId: Any? = null,
    var pageNo: Int = 0,
    var pageSize: Any? = null
) : Serializable
