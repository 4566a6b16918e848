/*
 * Replaces any error with an empty city list and ignores the Throwable, so downstream code
 * receives data instead of failing.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.LocalTeachingBankCityData

import io.reactivex.functions.Function

object LocalTeachingBankErrorMapper : Function<Throwable, List<LocalTeachingBankCityData>> {
    override fun apply(error: Throwable): List<LocalTeachingBankCityData> {
        return emptyList()
    }
}
