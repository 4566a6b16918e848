package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/**
 * A record row used as HolderData: check-in state and time, comment, liked flag, question counts,
 * right-answer count, avatar and detail URL.
 */
class RecordsBean : Serializable, HolderData {
    var answerQuestionDetailUrl: String? = null
    var checkInState: Int? = null
    var checkInTime: String? = null
    var commentContent: String? = null
    var liked: Int? = null
    var objectiveNum: Int? = null
    /**
     * questionIds is a val that starts null, so Kotlin code cannot assign it after construction.
     */
    val questionIds: String? = null
    var recordId: Int? = null
    var rightQuestionNum: Int? = null
    var stuAvatar: String? = null
    var subjectiveNum: Int? = null
}
