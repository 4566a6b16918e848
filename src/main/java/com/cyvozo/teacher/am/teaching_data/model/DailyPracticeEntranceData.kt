/*
 * Adapter row item with an optional label and detail text, both null by default.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeEntranceData(
    var label: String? = null,
    var detail: String? = null
) : Serializable, HolderData
