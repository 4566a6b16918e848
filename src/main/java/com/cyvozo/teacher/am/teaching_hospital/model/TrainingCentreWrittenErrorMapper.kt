/*
 * Replaces any error with a WrittenAndInterview whose two constructor arguments are null, so the
 * stream keeps emitting a value.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.WrittenAndInterview

import io.reactivex.functions.Function

object TrainingCentreWrittenErrorMapper : Function<Throwable, WrittenAndInterview> {
    override fun apply(error: Throwable): WrittenAndInterview {
        return WrittenAndInterview(null, null)
    }
}
