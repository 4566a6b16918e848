package com.cyvozo.teacher.am.teaching_work.homework

/** Request body of getSmallClazzHwList; a null classStatus asks for no status filter. */
class GetSmallClazzHwListParam(
    var teaUserId: Int,
    var classStatus: Int?,
    var page: Int,
    var pageSize: Int
)
