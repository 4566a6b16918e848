/*
 * Turns any Throwable into an empty EduInfo list, so error recovery yields no items rather than
 * the error.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.EduInfo

import io.reactivex.functions.Function

internal object EduInfosErrorMapper : Function<Throwable, List<EduInfo>> {
    override fun apply(t: Throwable): List<EduInfo> = emptyList()
}
