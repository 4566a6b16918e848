package com.cyvozo.teacher.am.homepage.questions_bank_lib.wrong_questions

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.WrongQuestionKnowledgeParam
import io.reactivex.Observable

/**
 * Source of the wrong-question knowledge tree: the knowledge points of a question type and school period.
 */
class WrongQuestionsKnowledgeRepo {
    fun loadKnowledge(type: Int, period: Int): Observable<List<HolderData>> =
        apiClient.getWrongQuestionKnowledgeList(WrongQuestionKnowledgeParam(type, period)).map { it.data.orEmpty() }
}
