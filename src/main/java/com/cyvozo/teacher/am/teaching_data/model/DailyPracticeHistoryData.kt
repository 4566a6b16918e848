/*
 * Adapter row item for one history entry: a label and a numeric status, both nullable.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeHistoryData : Serializable, HolderData {
    var label: String? = null
    var status: Int? = null
}
