/*
 * Adapter row item wrapping a list of record items, empty by default.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class DailyPracticeRecordListData(
    var list: List<DailyPracticeRecordData> = emptyList()
) : Serializable, HolderData
