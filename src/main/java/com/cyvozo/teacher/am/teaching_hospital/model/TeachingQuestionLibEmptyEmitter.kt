/*
 * Emits one TeachingQuestionLibModel with an empty list and 0 and then completes.
 * TeachingQuestionLibResponseMapper returns it when the status check does not pass.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.TeachingQuestionLibModel

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TeachingQuestionLibEmptyEmitter : ObservableOnSubscribe<TeachingQuestionLibModel> {
    override fun subscribe(emitter: ObservableEmitter<TeachingQuestionLibModel>) {
        emitter.onNext(TeachingQuestionLibModel(emptyList(), 0))
        emitter.onComplete()
    }
}
