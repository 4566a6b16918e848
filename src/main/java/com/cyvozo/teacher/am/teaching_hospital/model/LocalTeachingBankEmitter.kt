/*
 * Emits one empty list of LocalTeachingBankCityData for each subscription and then completes, so
 * subscribers see a finite, single-item stream.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.LocalTeachingBankCityData

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object LocalTeachingBankEmitter : ObservableOnSubscribe<List<LocalTeachingBankCityData>> {
    override fun subscribe(emitter: ObservableEmitter<List<LocalTeachingBankCityData>>) {
        emitter.onNext(emptyList())
        emitter.onComplete()
    }
}
