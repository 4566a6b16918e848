/*
 * Serves as TeachingQuestionLibResponseMapper's onErrorReturn: a failed fetch or null data becomes
 * a model with an empty list and 0.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.TeachingQuestionLibModel

import io.reactivex.functions.Function

object TeachingQuestionLibFallbackMapper : Function<Throwable, TeachingQuestionLibModel> {
    override fun apply(error: Throwable): TeachingQuestionLibModel {
        return TeachingQuestionLibModel(emptyList(), 0)
    }
}
