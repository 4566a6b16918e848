/*
 * Each subscription emits one TeachingQuestionLibModel holding an empty list and 0. Unlike
 * TeachingQuestionLibEmptyEmitter, it does not call onComplete.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.TeachingQuestionLibModel

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TeachingQuestionLibEmitter : ObservableOnSubscribe<TeachingQuestionLibModel> {
    override fun subscribe(emitter: ObservableEmitter<TeachingQuestionLibModel>) {
        emitter.onNext(TeachingQuestionLibModel(emptyList(), 0))
    }
}
