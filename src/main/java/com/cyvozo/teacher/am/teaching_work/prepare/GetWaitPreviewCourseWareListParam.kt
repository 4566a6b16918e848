package com.cyvozo.teacher.am.teaching_work.prepare

/** Request body of getWaitPreviewCourseWareList. */
class GetWaitPreviewCourseWareListParam(
    var page: Int,
    var pageSize: Int,
    var teacherId: Int
)
