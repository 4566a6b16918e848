/*
 * Adapter row grouping question-bank entries; the list starts empty.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceTestBankListData(
    var list: List<TeachingResourceTestBankData> = emptyList()
) : Serializable, HolderData
