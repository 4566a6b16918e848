/*
 * Unwraps a BaseResponse to its EduInfo list, dropping the status; unlike the error mapper, the
 * result may be null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.EduInfo

import io.reactivex.functions.Function

internal object EduInfosMapper : Function<BaseResponse<List<EduInfo>>, List<EduInfo>?> {
    override fun apply(t: BaseResponse<List<EduInfo>>): List<EduInfo>? = t.data
}
