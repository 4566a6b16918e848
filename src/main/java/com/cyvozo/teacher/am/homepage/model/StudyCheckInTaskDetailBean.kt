/*
 * Holds a study check-in task's dates, schedule, amounts, progress and names, with RecordsBean
 * entries keyed by string.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class StudyCheckInTaskDetailBean : Serializable {
    var endDate: String? = null
    var finishDay: String? = null
    var frequencyList: List<Int>? = null
    var onceAmount: Int? = null
    var progressState: Int? = null
    var questionAmount: Int? = null
    var records: HashMap<String, RecordsBean>? = null
    var remindTime: String? = null
    /**
     * The only non-null field, starting empty.
     */
    var startDate: String = ""
    var stuName: String? = null
    var taskDescription: String? = null
    var taskName: String? = null
    var totalDay: Int? = null
}
