/*
 * Turns any Throwable into a WrittenAndInterview with both slots null, so consumers get empty data
 * instead of the error.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.WrittenAndInterview

import io.reactivex.functions.Function

internal object WrittenAndInterviewErrorMapper : Function<Throwable, WrittenAndInterview> {
    override fun apply(t: Throwable): WrittenAndInterview = WrittenAndInterview(null, null)
}
