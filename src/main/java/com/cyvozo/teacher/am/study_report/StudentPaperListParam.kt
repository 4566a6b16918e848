package com.cyvozo.teacher.am.study_report

/** Request of a student's exam papers in one subject. */
class StudentPaperListParam(val examSubject: String?, val studentId: Int?)
