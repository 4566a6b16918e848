/*
 * Serializable row of the homework center holding the homework, its lesson, its student, state
 * values and a list of action bars. Fields that may be absent are nullable with null defaults, and
 * the others default to 0, false or an empty string.
 */
package com.cyvozo.teacher.am.homework.model

import java.io.Serializable

class HomeworkCenterBean : Serializable {
    var csId: Int = 0
    var csName: String = ""
    var correctMode: Int = 0
    var expired: String = ""
    var grade: String = ""
    var id: Int = 0
    var lessonId: Long = 0
    var name: String = ""
    var shareExamUrl: String = ""
    var state: Int = 0
    var stuName: String = ""
    var subject: String = ""
    var type: Int = 0
    var isIla: Boolean = false
    var isZmgHomework: Boolean = false
    /**
     * The JvmName annotations give Java callers getIsFillInComment and setIsFillInComment instead
     * of the default isFillInComment and setFillInComment. The value is an Int, not a Boolean.
     */
    @get:JvmName("getIsFillInComment") @set:JvmName("setIsFillInComment") var isFillInComment: Int = 0
    var lesStartTime: Long = 0
    var lesEndTime: Long = 0
    var lessonMode: Int? = null
    var lessonType: Int? = null
    var lessonUid: String? = null
    var stuUserId: Int? = null
    var stateCode: String? = null
    /**
     * Starts as an empty list, but the type is nullable, so it can still hold null.
     */
    var lessonActionBars: List<LessonActionBars>? = emptyList()
    var submitTime: String? = null
    class LessonActionBars : Serializable {
        var action: String? = null
        var type: String? = null
        var isEnabled: Int? = null
    }
}
