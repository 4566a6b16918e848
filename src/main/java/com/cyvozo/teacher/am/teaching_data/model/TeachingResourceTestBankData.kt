/*
 * Adapter row for one question-bank entry: an id and an optional label.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingResourceTestBankData(
    var id: Int = 0,
    var label: String? = null
) : Serializable, HolderData
