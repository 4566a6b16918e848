/*
 * Copies a paper bean's score, full mark, exam time, rankings, type and pictures into an
 * ExamResult.
 */
package com.cyvozo.teacher.am.study_report

import io.reactivex.functions.Function

object StudentPaperToExamResult : Function<StudentPaperBean, ExamResult> {

    override fun apply(it: StudentPaperBean) = ExamResult(it.stuGrade, it.fullMark, it.examTime, it.classRanking, it.schoolRanking, it.examType, it.pictureList())
}
