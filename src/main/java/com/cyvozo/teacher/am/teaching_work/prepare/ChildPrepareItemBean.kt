package com.cyvozo.teacher.am.teaching_work.prepare

import java.io.Serializable

/** One lesson waiting for preparation (getWaitPreviewCourseWareList); startTime is a millisecond timestamp as text. */
class ChildPrepareItemBean(
    var startTime: String? = null,
    var coverUrl: String? = null,
    var isNew: Boolean = false,
    var lessonContentName: String? = null,
    var grade: String? = null,
    var classRank: Int? = null
) : Serializable
