/*
 * Turns any error into the same blank DailyPracticeHomeData, so a failed load continues as an
 * ordinary value.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData

import io.reactivex.functions.Function

object DailyPracticeErrorMapper : Function<Throwable, DailyPracticeHomeData> {
    override fun apply(error: Throwable): DailyPracticeHomeData {
        return DailyPracticeHomeData("", "", emptyList(), emptyList(), "", false)
    }
}
