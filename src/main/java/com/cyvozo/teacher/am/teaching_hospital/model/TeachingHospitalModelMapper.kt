package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse

import io.reactivex.functions.Function

/**
 * Keeps only data; the status is dropped and a null data passes on as an empty model (a stream
 * carries no null).
 */
internal object TeachingHospitalModelMapper : Function<BaseResponse<TeachingHospitalModel>, TeachingHospitalModel?> {
    override fun apply(t: BaseResponse<TeachingHospitalModel>): TeachingHospitalModel? = t.data ?: TeachingHospitalModel()
}
