/*
 * Wraps the interview response's data as the second slot of a WrittenAndInterview, leaving the
 * written slot null; WrittenPageMapper fills the opposite slot.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.WrittenAndInterview

import io.reactivex.functions.Function

internal object InterviewPageMapper : Function<BaseResponse<InterviewModel>, WrittenAndInterview> {
    override fun apply(t: BaseResponse<InterviewModel>): WrittenAndInterview = WrittenAndInterview(null,t.data)
}
