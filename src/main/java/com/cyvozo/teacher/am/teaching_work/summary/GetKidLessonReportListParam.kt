package com.cyvozo.teacher.am.teaching_work.summary

/** Request body of getKidLessonReportList. */
class GetKidLessonReportListParam(var teaId: Int)
