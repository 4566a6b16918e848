package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StuHistoryClassModel : Serializable {
    class DataBean : Serializable {
        var knowledgepoint: List<Any>? = null
        var lesEndTimeStamp: Long? = null
        var lesStartTimeStamp: Long? = null
        var lessonType: String? = null
        var studentName: String? = null
        var studentSubject: String? = null
    }
}
