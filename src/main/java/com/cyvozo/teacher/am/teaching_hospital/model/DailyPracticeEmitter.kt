/*
 * Supplies a DailyPracticeHomeData stream with no real content: each subscription pushes one value
 * built from blank strings, empty lists and false.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object DailyPracticeEmitter : ObservableOnSubscribe<DailyPracticeHomeData> {
    override fun subscribe(emitter: ObservableEmitter<DailyPracticeHomeData>) {
        emitter.onNext(DailyPracticeHomeData("", "", emptyList(), emptyList(), "", false))
    }
}
