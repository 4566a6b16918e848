/*
 * A deferred action: invoking it, or calling addExamination, appends writtenModel's examination as
 * it is at call time to thisApply; each call adds another entry.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

class ExaminationAdder(private val thisApply: MutableList<WrittenExaminationModel.ExaminationBean>, private val phaseId: Int, private val type: Int, private val writtenModel: WrittenExaminationModel, private val interviewModel: InterviewModel) : () -> Unit {
    override fun invoke() {
        addExamination()
    }

    fun addExamination() {
        thisApply.add(writtenModel.examination)
    }
}
