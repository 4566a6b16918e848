/*
 * Maps any Throwable to a TeachingQuestionLibModel with an empty list and 0, so an error becomes a
 * normal value.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.TeachingQuestionLibModel

import io.reactivex.functions.Function

object TeachingQuestionLibErrorMapper : Function<Throwable, TeachingQuestionLibModel> {
    override fun apply(error: Throwable): TeachingQuestionLibModel {
        return TeachingQuestionLibModel(emptyList(), 0)
    }
}
