package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StuHistoryClassModel : Serializable {
    var data: List<DataBean>? = emptyList()
    class DataBean : Serializable {
        var knowledgepoint: List<Any>? = null
        var lesEndTimeStamp: Long? = null
        var lesStartTimeStamp: Long? = null
        var lessonType: String? = null
        var studentName: String? = null
        var studentSubject: String? = null
    }
}
