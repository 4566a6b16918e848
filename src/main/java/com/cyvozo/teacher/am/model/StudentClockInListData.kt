/*
 * Serializable list row for one student clock-in task, shown through the common adapter as
 * HolderData. All fields start null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class StudentClockInListData : Serializable, HolderData {
    var checkInState: Int? = null
    var endDate: String? = null
    var finishDay: String? = null
    var frequencyList: List<Int>? = null
    var nextCheckInDate: String? = null
    var progressState: Int? = null
    var recentlyCheckInRecord: RecentlyCheckInRecord? = null
    var startDate: String? = null
    var stuAvatar: String? = null
    var stuGender: String? = null
    var stuName: String? = null
    var taskId: Int? = null
    var taskName: String? = null
    /**
     * This is nullable here, unlike totalDay in StudentClockInData, so readers must supply a
     * fallback before treating it as a number.
     */
    var totalDay: Int? = null
}
