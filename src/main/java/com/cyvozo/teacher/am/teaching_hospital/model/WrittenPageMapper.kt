/*
 * Puts the written-examination response's data in the first slot of WrittenAndInterview with the
 * interview slot null, mirroring InterviewPageMapper.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.WrittenAndInterview

import io.reactivex.functions.Function

internal object WrittenPageMapper : Function<BaseResponse<WrittenExaminationModel>, WrittenAndInterview> {
    override fun apply(t: BaseResponse<WrittenExaminationModel>): WrittenAndInterview = WrittenAndInterview(t.data, null)
}
