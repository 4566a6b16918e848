/*
 * One complaint row: category, creation time, id, respondent, and status both as a number and as a
 * name.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ComplaintListData : Serializable, HolderData {
    var category: String? = null
    var created: String? = null
    var id: Int? = null
    var respondent: String? = null
    var status: Int? = null
    var status_name: String? = null
}
