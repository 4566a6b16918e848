/*
 * Adapter row item pairing a label with its value text.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeRecordData(
    var label: String? = null,
    var value: String? = null
) : Serializable, HolderData
