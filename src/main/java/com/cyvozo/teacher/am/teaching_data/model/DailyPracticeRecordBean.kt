/*
 * Practice record totals: question count, objective accuracy kept as a string, and duration.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class DailyPracticeRecordBean : Serializable {
    var totalQuestionNum: Int? = null
    var objectiveQuestionAccuracyPercent: String? = null
    var practiceDuration: Int? = null
}
