package com.cyvozo.teacher.am.model

import java.io.Serializable

/** Request body of getWrongQuestionKnowledgeList: the question type and the school period. */
class WrongQuestionKnowledgeParam(
    var type: Int,
    var period: Int
) : Serializable
