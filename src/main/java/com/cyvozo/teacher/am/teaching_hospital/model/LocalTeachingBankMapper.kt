/*
 * Extracts the city list from a BaseResponse and returns data unchanged. The result type is
 * nullable because the response's data field may be null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData

import io.reactivex.functions.Function

object LocalTeachingBankMapper : Function<BaseResponse<List<LocalTeachingBankCityData>>, List<LocalTeachingBankCityData>?> {
    override fun apply(response: BaseResponse<List<LocalTeachingBankCityData>>): List<LocalTeachingBankCityData>? {
        return response.data

    }
}
