/*
 * Adapter row item with a label and a checked flag, unchecked by default.
 */
package com.cyvozo.teacher.am.teaching_data.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class SharePaperAllData(
    var label: String = "",
    var checked: Boolean = false
) : Serializable, HolderData
