/*
 * Adapter row for the courseware section: heading texts, a show-all flag and its item rows.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceCourseWareListData(
    var label: String? = null,
    var detail: String? = null,
    var showAll: Boolean = false,
    var list: List<HolderData> = emptyList()
) : Serializable, HolderData
