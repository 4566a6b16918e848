/*
 * Unwraps a server response and converts its summary bean into DailyPracticeHomeData through
 * toDailyPracticeHomeData.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeSummaryBean

import io.reactivex.functions.Function

object DailyPracticeMapper : Function<BaseResponse<DailyPracticeSummaryBean>, DailyPracticeHomeData> {
    override fun apply(response: BaseResponse<DailyPracticeSummaryBean>): DailyPracticeHomeData {
        // The !! throws when data is null, and inside an RxJava map that exception reaches
        // subscribers through onError.
        return response.data!!.toDailyPracticeHomeData()
    }
}
