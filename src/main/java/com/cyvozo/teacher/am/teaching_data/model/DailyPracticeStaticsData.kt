/*
 * Adapter row item holding a label and detail text, both nullable.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeStaticsData : Serializable, HolderData {
    var detail: String? = null
    var label: String? = null
}
