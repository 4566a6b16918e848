package com.cyvozo.teacher.am.homepage.questions_bank_lib.wrong_questions

import com.cyvozo.lib.common.adapter.HolderData
import io.reactivex.Observable

/**
 * Source of the wrong-question knowledge tree. The app's API interfaces carry no call for it in this
 * version, so a load ends in the list's error state.
 */
class WrongQuestionsKnowledgeRepo {
    fun loadKnowledge(type: Int, period: Int): Observable<List<HolderData>> =
        Observable.error(UnsupportedOperationException("no wrong-question knowledge endpoint (type $type, period $period)"))
}
