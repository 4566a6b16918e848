/*
 * Lets certificate rows reuse existing section holders. Each subclass creates an inner holder on
 * the same parent and takes over its itemView. It then picks which part of its data model the
 * inner holder draws. On convert the wrapper first binds the inner holder to its own base view and
 * adapter, then passes it the chosen section.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewBaseStudyHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewSpecialPromotionHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewSprintCourseHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenExamPaperHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenSpecialPromotionHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenSprintCourseHolder
import com.cyvozo.teacher.am.teaching_hospital.model.*

/**
 * The certificate sections of the college list carry their phase with the section model; each
 * shows the section model through the holder its screen uses.
 */
@Suppress("UNCHECKED_CAST")
abstract class TCDetailHolder<T : HolderData>(private val inner: BaseHolder<*>) : BaseHolder<T>(inner.itemView) {

    // Returns the part of the row model the inner holder draws. If that part is null or not
    // HolderData, the inner holder receives null.
    abstract fun section(data: T): Any?

    override fun convert(data: T) {
        // An unchecked cast lets any section model be passed in. The inner holder's real type is
        // fixed by the subclass constructor.
        val holder = inner as BaseHolder<HolderData>
        // Rebinds on every convert, and only when mBaseV is set, before any data is passed.
        mBaseV?.let { holder.bindOnCreate(it, mBaseAdapter) }
        // Passes this holder's mAdapterCount through unchanged, together with the section.
        holder.bindBeforeConvert(mAdapterCount, section(data) as? HolderData)
    }
}

class TCDetailWrittenExaminationHolder(parent: ViewGroup) : TCDetailHolder<TCDetailWrittenExaminationData>(WrittenExamPaperHolder(parent)) {
    override fun section(data: TCDetailWrittenExaminationData): Any? = data.examination
}

/**
 * Draws specialPromotion through a WrittenSprintCourseHolder.
 */
class TCDetailWrittenSpecialHolder(parent: ViewGroup) : TCDetailHolder<TCDetailWrittenSpecialData>(WrittenSprintCourseHolder(parent)) {
    override fun section(data: TCDetailWrittenSpecialData): Any? = data.specialPromotion
}

/**
 * Draws examSprint through a WrittenSpecialPromotionHolder.
 */
class TCDetailWrittenExamSprintHolder(parent: ViewGroup) : TCDetailHolder<TCDetailWrittenExamSprintData>(WrittenSpecialPromotionHolder(parent)) {
    override fun section(data: TCDetailWrittenExamSprintData): Any? = data.examSprint
}

class TCInterviewDetailBasicsHolder(parent: ViewGroup) : TCDetailHolder<TCInterviewDetailBasicsData>(InterviewBaseStudyHolder(parent)) {
    override fun section(data: TCInterviewDetailBasicsData): Any? = data.basicsLearn
}

/**
 * Draws specialPromotion through an InterviewSprintCourseHolder.
 */
class TCInterviewDetailSpecialHolder(parent: ViewGroup) : TCDetailHolder<TCInterviewDetailSpecialData>(InterviewSprintCourseHolder(parent)) {
    override fun section(data: TCInterviewDetailSpecialData): Any? = data.specialPromotion
}

/**
 * Draws examSprint through an InterviewSpecialPromotionHolder.
 */
class TCInterviewDetailExamSprintHolder(parent: ViewGroup) : TCDetailHolder<TCInterviewDetailExamSprintData>(InterviewSpecialPromotionHolder(parent)) {
    override fun section(data: TCInterviewDetailExamSprintData): Any? = data.examSprint
}
